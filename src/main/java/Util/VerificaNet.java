/*
 * Checks internet connectivity on its own thread, either by testing whether the configured host is
 * reachable (mode "IP") or by requesting it as a URL and expecting HTTP 200. The result is stored
 * in a flag read through isVal, which stays false until a check sets it.
 */
package Util;

import CyroDor.CyroDor;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VerificaNet extends Thread{
    
    boolean val;

    @Override
    public void run() {
        // The comparison is case-sensitive, so any other mode value falls through to the HTTP
        // check.
        if(CyroDor.getConfig().getInternet_modo().equals("IP")){
            ip();
        }else{
            site();
        }
        
    }

    private void site() {
        try {
            
            URL url = new URL(CyroDor.getConfig().getInternet_host());

        HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
        // The same millisecond timeout bounds both connecting and reading.
        httpConn.setConnectTimeout(CyroDor.getConfig().getInternet_timeout_ip());
        httpConn.setReadTimeout(CyroDor.getConfig().getInternet_timeout_ip());
        httpConn.connect();
        
        // Any status other than 200, such as 204, counts as no connection.
        if(httpConn.getResponseCode() == HttpURLConnection.HTTP_OK){ val = true;}else{val = false;}
        
        httpConn.disconnect();
        
        
            
        } catch (Exception ex) {
            // Any failure, including a malformed URL or unknown host, counts as offline.
            val = false;
            ex.printStackTrace();
        } 
    }

    private void ip() {
        try {
            
            InetAddress address = InetAddress.getByName(CyroDor.getConfig().getInternet_host());
            // True only if the host answers within the timeout.
            val = address.isReachable(CyroDor.getConfig().getInternet_timeout_ip());
            
        } catch (Exception ex) {
            val = false;
            Logger.getLogger(VerificaNet.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public boolean isVal() {
        return val;
    }

    
    
}
