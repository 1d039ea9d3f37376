/*
 * Looks up a city name or a state's UF by id over the shared GenericDAO connection, returning null
 * when no row matches.
 */
package EstadoCidade;

import Conecxao.GenericDAO;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class EstadoCidadeDao extends GenericDAO {

    public String getCidade(int id) throws Exception {
        return getNome("select nome from cidades where id = ?", id);
    }

    public String getEstado(int id) throws Exception {
        return getNome("select uf from estados where id = ?", id);
    }

    // Null when no row has this id.
    private String getNome(String sql, int id) throws Exception {
        PreparedStatement stmt = getConnection().prepareStatement(sql);
        stmt.setInt(1, id);
        ResultSet rs = stmt.executeQuery();
        String nome = rs.next() ? rs.getString(1) : null;
        // Only the result set and statement are closed; the connection is GenericDAO's shared
        // static one and must stay open for later queries.
        rs.close();
        stmt.close();
        return nome;
    }

}
