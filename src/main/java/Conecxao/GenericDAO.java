package Conecxao;

import CyroDor.CyroDor;

import java.sql.Connection;
import java.sql.DriverManager;

public class GenericDAO {

    // uma conexao para todos os DAOs, aberta no primeiro uso e mantida
    private static Connection connection;

    public Connection getConnection() throws Exception {
        if (connection == null) {
            ConexaoConfig conexao = CyroDor.getConexaoConfig();
            connection = DriverManager.getConnection(conexao.getUrl(), conexao.getUsuario(), conexao.getSenha());
        }
        return connection;
    }

}
