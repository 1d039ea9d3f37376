/*
 * Carries one NFC-e through emission. Callers set the company id, number, total, environment,
 * emission type and date, then NfceProcessos.transmitirMonitor fills the access key, the aut_
 * results and dados_status. For a query, consultar receives a note with ide_chaNfe already set.
 */
package Nfce;

public class Nfce {

    private int id_empresa;
    /**
     * Parsed with Integer.parseInt when the XML is built; it becomes both nNF and cNF, e.g. 15
     * gives 000000015 and 00000015 in the key.
     */
    private String ide_numero;
    /**
     * Written with two decimals and a point, so 25.9 becomes 25.90.
     */
    private double totais_vnf;
    /**
     * main copies it from NfceConfig.monitor_ambiente and the tests use 2; the receiving side
     * answers 252 when it differs from its own environment.
     */
    private String ide_tpamb;
    /**
     * 1 for normal emission and 9 for offline contingency; it is a digit of the access key, so the
     * same number gives a different key in each mode.
     */
    private String ide_tpEmis;
    /**
     * ISO date with an offset, e.g. 2026-12-17T10:00:00-03:00; characters 2-3 and 5-6 give the
     * key's AAMM, here 2612.
     */
    private String ide_dhEmi;
    /**
     * 44-digit access key, set by transmission or by the caller before a query.
     */
    private String ide_chaNfe;
    private NfceConfig nfceConfig;
    private String aut_digVal;
    private String aut_qrcode;
    /**
     * Status code such as 100 authorized, 204 duplicate or 252 wrong environment; the tests also
     * expect 998 when signing or the company lookup fails.
     */
    private String aut_status;
    private String aut_motivo;
    private String aut_protocolo;
    private String aut_datahora;
    private String dados_xml;
    /**
     * Autorizado after status 100 and Pendente after a rejection such as 204, as the tests show.
     */
    private String dados_status;

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getIde_numero() {
        return ide_numero;
    }

    public void setIde_numero(String ide_numero) {
        this.ide_numero = ide_numero;
    }

    public double getTotais_vnf() {
        return totais_vnf;
    }

    public void setTotais_vnf(double totais_vnf) {
        this.totais_vnf = totais_vnf;
    }

    public String getIde_tpamb() {
        return ide_tpamb;
    }

    public void setIde_tpamb(String ide_tpamb) {
        this.ide_tpamb = ide_tpamb;
    }

    public String getIde_tpEmis() {
        return ide_tpEmis;
    }

    public void setIde_tpEmis(String ide_tpEmis) {
        this.ide_tpEmis = ide_tpEmis;
    }

    public String getIde_dhEmi() {
        return ide_dhEmi;
    }

    public void setIde_dhEmi(String ide_dhEmi) {
        this.ide_dhEmi = ide_dhEmi;
    }

    public String getIde_chaNfe() {
        return ide_chaNfe;
    }

    public void setIde_chaNfe(String ide_chaNfe) {
        this.ide_chaNfe = ide_chaNfe;
    }

    public NfceConfig getNfceConfig() {
        return nfceConfig;
    }

    public void setNfceConfig(NfceConfig nfceConfig) {
        this.nfceConfig = nfceConfig;
    }

    public String getAut_digVal() {
        return aut_digVal;
    }

    public void setAut_digVal(String aut_digVal) {
        this.aut_digVal = aut_digVal;
    }

    public String getAut_qrcode() {
        return aut_qrcode;
    }

    public void setAut_qrcode(String aut_qrcode) {
        this.aut_qrcode = aut_qrcode;
    }

    public String getAut_status() {
        return aut_status;
    }

    public void setAut_status(String aut_status) {
        this.aut_status = aut_status;
    }

    public String getAut_motivo() {
        return aut_motivo;
    }

    public void setAut_motivo(String aut_motivo) {
        this.aut_motivo = aut_motivo;
    }

    public String getAut_protocolo() {
        return aut_protocolo;
    }

    public void setAut_protocolo(String aut_protocolo) {
        this.aut_protocolo = aut_protocolo;
    }

    public void setAut_datahora(String aut_datahora) {
        this.aut_datahora = aut_datahora;
    }

    public void setDados_xml(String dados_xml) {
        this.dados_xml = dados_xml;
    }

    public String getDados_status() {
        return dados_status;
    }

    public void setDados_status(String dados_status) {
        this.dados_status = dados_status;
    }

}
