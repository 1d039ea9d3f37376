// Stand-in for the NF-e library's settings, which no registry serves; the other stand-ins read them.
package NFUtil;

public class Servidores {

    private static String cUf;
    private static String ambiente;
    private static String tipoCertificado;
    private static String certificado;
    private static String senha;

    public static void setcUf(String cUf) {
        Servidores.cUf = cUf;
    }

    public static String getAmbiente() {
        return ambiente;
    }

    public static void setAmbiente(String ambiente) {
        Servidores.ambiente = ambiente;
    }

    public static void setTipoCertificado(String tipoCertificado) {
        Servidores.tipoCertificado = tipoCertificado;
    }

    public static String getCertificado() {
        return certificado;
    }

    public static void setCertificado(String certificado) {
        Servidores.certificado = certificado;
    }

    public static String getSenha() {
        return senha;
    }

    public static void setSenha(String senha) {
        Servidores.senha = senha;
    }

}
