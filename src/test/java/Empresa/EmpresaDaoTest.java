/*
 * Checks EmpresaDao against a database rebuilt from sql/cyrodor.sql plus one inserted company. The
 * list must carry only id, fantasia and razao_social, and getEmpresa must fill every column plus
 * city and state, or return an empty Empresa for an unknown id.
 */
package Empresa;

import Conecxao.GenericDAO;
import CyroDor.CyroDor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Statement;
import java.util.ArrayList;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

public class EmpresaDaoTest {

    // sql/cyrodor.sql (empresa 1) e uma segunda empresa
    @BeforeAll
    public static void carregaBanco() throws Exception {
        // Public so that NfceProcessosTest can reuse it; loading config.properties first lets
        // GenericDAO open its shared connection.
        CyroDor.carregaConfig();
        Statement stmt = new GenericDAO().getConnection().createStatement();
        // Drops and rebuilds the tables in a single execute call, so the driver must accept
        // several statements in one string.
        stmt.execute("drop table if exists empresa, cidades, estados;" + Files.readString(Path.of("sql/cyrodor.sql"))
                + "insert into empresa (fantasia, razao_social, cnpj) values ('Padaria', 'Padaria Pao Ltda', '98765432000110');");
        stmt.close();
    }

    @Test
    public void listaSoIdFantasiaRazao() throws Exception {
        ArrayList<Empresa> lista = new EmpresaDao().getListaEmpresa();
        assertEquals(2, lista.size());
        // Index 1 is the inserted Padaria row, after empresa 1 from the script.
        assertEquals("Padaria", lista.get(1).getFantasia());
        assertEquals("Padaria Pao Ltda", lista.get(1).getRazao_social());
        // A null cnpj shows that the list query does not read that column.
        assertNull(lista.get(1).getCnpj());
    }

    @Test
    public void empresaInteiraComCidadeEstadoOuVazia() throws Exception {
        EmpresaDao dao = new EmpresaDao();
        Empresa empresa = dao.getEmpresa(1);
        assertEquals("12.345.678/0001-95", empresa.getCnpj());
        assertEquals("Campinas", empresa.getCidade());
        assertEquals("SP", empresa.getEstado());
        // No row has id 99, so the result is an Empresa with id 0 and not null.
        Empresa vazia = dao.getEmpresa(99);
        assertEquals(0, vazia.getId());
        assertNull(vazia.getRazao_social());
    }

}
