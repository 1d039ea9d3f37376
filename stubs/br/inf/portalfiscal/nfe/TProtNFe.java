// Stand-in for the SEFAZ's JAXB class of the authorization protocol, which no registry serves.
package br.inf.portalfiscal.nfe;

public class TProtNFe {

    private InfProt infProt;

    public InfProt getInfProt() {
        return infProt;
    }

    public void setInfProt(InfProt infProt) {
        this.infProt = infProt;
    }

    /**
     * InfProt here holds only cStat, xMotivo, nProt, digVal and dhRecbto, while the SEFAZ JAXB
     * class also carries fields such as chNFe, tpAmb and verAplic.
     */
    public static class InfProt {

        private String cStat;
        private String xMotivo;
        private String nProt;
        private byte[] digVal;
        private String dhRecbto;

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

        public String getNProt() {
            return nProt;
        }

        public void setNProt(String nProt) {
            this.nProt = nProt;
        }

        public byte[] getDigVal() {
            return digVal;
        }

        public void setDigVal(byte[] digVal) {
            this.digVal = digVal;
        }

        public String getDhRecbto() {
            return dhRecbto;
        }

        public void setDhRecbto(String dhRecbto) {
            this.dhRecbto = dhRecbto;
        }

    }

}
