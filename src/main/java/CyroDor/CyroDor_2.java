package CyroDor;

import Conecxao.ConexaoConfig;

import Configuracao.Config;

public class CyroDor_2 {
    
    private static final String versao = "V1.3.9";
    /**
     * Null until setConfig is called; VerificaNet reads it without a null check, so it must be set
     * before that thread starts.
     */
    private static Config config;
    
    private static ConexaoConfig conexaoConfig = new ConexaoConfig();

    public static String getVersao() {
        return versao;
    }

    public static Config getConfig() {
        return config;
    }

    public static void setConfig(Config config) {
        CyroDor_2.config = config;
    }

    public static ConexaoConfig getConexaoConfig() {
        return conexaoConfig;
    }

    public static void setConexaoConfig(ConexaoConfig conexaoConfig) {
        CyroDor_2.conexaoConfig = conexaoConfig;
    }
    
}
