/*
 * Internet check settings that VerificaNet reads through CyroDor.getConfig: the mode (SITE or IP
 * in the tests), the host or URL to try, and the timeout. They are filled from the keys
 * internet_modo, internet_host and internet_timeout_ip, the last parsed as an int.
 */
package Configuracao;

public class Config {

    private String internet_modo;
    private String internet_host;
    private int internet_timeout_ip;

    public String getInternet_modo() {
        return internet_modo;
    }

    public void setInternet_modo(String internet_modo) {
        this.internet_modo = internet_modo;
    }

    public String getInternet_host() {
        return internet_host;
    }

    public void setInternet_host(String internet_host) {
        this.internet_host = internet_host;
    }

    public int getInternet_timeout_ip() {
        return internet_timeout_ip;
    }

    public void setInternet_timeout_ip(int internet_timeout_ip) {
        this.internet_timeout_ip = internet_timeout_ip;
    }

}
