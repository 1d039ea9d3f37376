/*
 * Holds the URL, user and password that GenericDAO hands to DriverManager.getConnection;
 * CyroDor.carregaConfig fills it from the url, usuario and senha keys of config.properties.
 */
package Conecxao;

public class ConexaoConfig {

    private String url;
    private String usuario;
    private String senha;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

}
