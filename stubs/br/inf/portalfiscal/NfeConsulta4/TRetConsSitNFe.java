// Stand-in for the SEFAZ's JAXB class of the consultation answer, which no registry serves.
package br.inf.portalfiscal.NfeConsulta4;

public class TRetConsSitNFe {

    private String cStat;
    private String xMotivo;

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

}
