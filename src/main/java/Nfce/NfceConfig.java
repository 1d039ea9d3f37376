/*
 * Emission settings that CyroDor.preenche fills from config.properties, under keys equal to the
 * field names, before they are attached to each Nfce.
 */
package Nfce;

public class NfceConfig {

    private String danfe_idtoken;
    private String danfe_codcsc;
    /**
     * In the tests the QR code content begins with this value, followed directly by the key.
     */
    private String danfe_urlqrcode;
    /**
     * The key's first two digits and the cUF tag; 35 in the tests.
     */
    private String cert_codigouf;
    /**
     * main copies it into each note's ide_tpamb.
     */
    private String monitor_ambiente;
    private String cert_tipo;
    /**
     * The tests put the certificate file path here (target/teste.pfx) and its password in
     * cert_senha; a wrong password ends with status 998.
     */
    private String cert_descricao;
    private String cert_senha;
    /**
     * Must parse as an int; it appears in the key as three digits, so 1 becomes 001.
     */
    private String serie;

    public String getDanfe_idtoken() {
        return danfe_idtoken;
    }

    public void setDanfe_idtoken(String danfe_idtoken) {
        this.danfe_idtoken = danfe_idtoken;
    }

    public String getDanfe_codcsc() {
        return danfe_codcsc;
    }

    public void setDanfe_codcsc(String danfe_codcsc) {
        this.danfe_codcsc = danfe_codcsc;
    }

    public String getDanfe_urlqrcode() {
        return danfe_urlqrcode;
    }

    public void setDanfe_urlqrcode(String danfe_urlqrcode) {
        this.danfe_urlqrcode = danfe_urlqrcode;
    }

    public String getCert_codigouf() {
        return cert_codigouf;
    }

    public void setCert_codigouf(String cert_codigouf) {
        this.cert_codigouf = cert_codigouf;
    }

    public String getMonitor_ambiente() {
        return monitor_ambiente;
    }

    public void setMonitor_ambiente(String monitor_ambiente) {
        this.monitor_ambiente = monitor_ambiente;
    }

    public String getCert_tipo() {
        return cert_tipo;
    }

    public void setCert_tipo(String cert_tipo) {
        this.cert_tipo = cert_tipo;
    }

    public String getCert_descricao() {
        return cert_descricao;
    }

    public void setCert_descricao(String cert_descricao) {
        this.cert_descricao = cert_descricao;
    }

    public String getCert_senha() {
        return cert_senha;
    }

    public void setCert_senha(String cert_senha) {
        this.cert_senha = cert_senha;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

}
