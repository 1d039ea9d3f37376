// Stand-in for the SEFAZ's JAXB class of the batch answer, which no registry serves.
package br.inf.portalfiscal.nfe;

public class TRetEnviNFe {

    private String cStat;
    private String xMotivo;
    private TProtNFe protNFe;

    public String getCStat() {
        return cStat;
    }

    public void setCStat(String cStat) {
        this.cStat = cStat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public void setXMotivo(String xMotivo) {
        this.xMotivo = xMotivo;
    }

    public TProtNFe getProtNFe() {
        return protNFe;
    }

    public void setProtNFe(TProtNFe protNFe) {
        this.protNFe = protNFe;
    }

}
