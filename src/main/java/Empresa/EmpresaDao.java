/*
 * Reads company records from the empresa table through the connection supplied by GenericDAO, with
 * each statement and result set closed by try-with-resources. getEmpresa fills one fully populated
 * Empresa and then resolves its city and state through a second DAO. getListaEmpresa returns every
 * row, but with only the identifying and name fields set.
 */
package Empresa;

import Conecxao.GenericDAO;

import EstadoCidade.EstadoCidadeDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class EmpresaDao extends GenericDAO {

   /**
    * Used only by getEmpresa, which makes one lookup for the city and one for the state for each
    * company found.
    */
   private EstadoCidadeDao estadoCidadeDao = new EstadoCidadeDao();
    
    /**
     * Returns a new, empty Empresa rather than null when no row has this id, so callers cannot
     * test the result for null to detect a miss.
     */
    public Empresa getEmpresa(int id) throws Exception {
        // The int id is concatenated into the SQL text inside quotes rather than bound as a
        // parameter, so the prepared statement is run without any setInt call.
        String sql = "select id,fantasia,razao_social,cnpj,ie,im,endereco,numero,telefone,bairro,cep,id_estados,id_cidades,crt,pode_rtc from empresa where id = '" + id + "' ;";
        try (PreparedStatement stmt = getConnection().prepareStatement(sql);
                ResultSet rs = stmt.executeQuery()) {
        Empresa empresa = new Empresa();
        if (rs.next()) {
            empresa.setId(rs.getInt("id"));
            empresa.setFantasia(rs.getString("fantasia"));
            empresa.setRazao_social(rs.getString("razao_social"));
            empresa.setCnpj(rs.getString("cnpj"));
            empresa.setIe(rs.getString("ie"));
            empresa.setIm(rs.getString("im"));
            empresa.setEndereco(rs.getString("endereco"));
            empresa.setNumero(rs.getString("numero"));
            empresa.setTelefone(rs.getString("telefone"));
            empresa.setBairro(rs.getString("bairro"));
            empresa.setCep(rs.getString("cep"));
            empresa.setId_estados(rs.getInt("id_estados"));
            empresa.setId_cidades(rs.getInt("id_cidades"));
            empresa.setCrt(rs.getString("crt"));
            empresa.setPode_rtc(rs.getString("pode_rtc"));
            // These lookups must come after setId_cidades and setId_estados, because they read the
            // ids back from the object instead of from the result set.
            empresa.setCidade(estadoCidadeDao.getCidade(empresa.getId_cidades()));
            empresa.setEstado(estadoCidadeDao.getEstado(empresa.getId_estados()));
        }
        return empresa;
        }
    }
    
   /**
    * Each entry carries only id, fantasia and razao_social; every other field keeps the default of
    * a new Empresa. An empty table yields an empty list, not null.
    */
   public ArrayList<Empresa> getListaEmpresa() throws Exception{
        ArrayList<Empresa> lista = new ArrayList<>();
        String sql = "select * from empresa;";
        try (PreparedStatement stmt = getConnection().prepareStatement(sql);
                ResultSet rs = stmt.executeQuery()) {
        while(rs.next()){
            Empresa empresa = new Empresa();
            empresa.setId(rs.getInt("id"));
            empresa.setFantasia(rs.getString("fantasia"));
            empresa.setRazao_social(rs.getString("razao_social"));
            lista.add(empresa);
        }
        return lista;
        }
    }
    
}
