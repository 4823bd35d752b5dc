/*
 * Part of the SQL Server stand-in (see SqlServerStandIn): the ERP's dbo functions that the app calls,
 * computed from the stand-in's tables.
 */
package sqlserver;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public final class Functions {

    /** Movements of a stock that touch a depot up to a date: type 0 brings in, 1 takes out, 2 moves between depots. */
    private static final String MIKTAR = "SELECT COALESCE(SUM(CASE WHEN sth_giris_depo_no = ? AND sth_tip IN (0, 2) THEN sth_miktar ELSE 0 END)"
            + " - SUM(CASE WHEN sth_cikis_depo_no = ? AND sth_tip IN (1, 2) THEN sth_miktar ELSE 0 END), 0)"
            + " FROM STOK_HAREKETLERI WHERE sth_iptal = 0 AND sth_stok_kod = ? AND sth_tarih <= ?";

    private Functions() {
    }

    /** fn_DepodakiMiktar(stock, depot, date): what came into the depot less what went out, up to the date. */
    public static double depodakiMiktar(Connection connection, String stok, int depo, Timestamp tarih) throws SQLException {
        return number(connection, MIKTAR, depo, depo, stok, tarih);
    }

    /** fn_DepodakiPartiliMiktar(stock, depot, date, parti, lot): the same for one parti code and lot. */
    public static double depodakiPartiliMiktar(Connection connection, String stok, int depo, Timestamp tarih,
                                               String parti, int lot) throws SQLException {
        return number(connection, MIKTAR + " AND sth_parti_kodu = ? AND sth_lot_no = ?", depo, depo, stok, tarih, parti, lot);
    }

    /** fn_StokSatisFiyati(stock, price list, depot, currency): the depot's own price, else the all-depot one. */
    public static double stokSatisFiyati(Connection connection, String stok, int liste, int depo, int doviz) throws SQLException {
        return number(connection, "SELECT COALESCE((SELECT sfiyat_fiyati FROM STOK_SATIS_FIYAT_LISTELERI"
                + " WHERE sfiyat_stokkod = ? AND sfiyat_listesirano = ? AND sfiyat_deposirano IN (?, 0)"
                + " ORDER BY sfiyat_deposirano DESC FETCH FIRST 1 ROWS ONLY), 0)", stok, liste, depo);
    }

    /** fn_VergiYuzde(pointer): the tax rate in percent. */
    public static double vergiYuzde(Connection connection, int pntr) throws SQLException {
        return number(connection, "SELECT COALESCE((SELECT vrg_yuzde FROM VERGI_ORANLARI WHERE vrg_pntr = ?), 0)", pntr);
    }

    private static double number(Connection connection, String sql, Object... values) throws SQLException {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            try (ResultSet rs = statement.executeQuery()) {
                rs.next();
                return rs.getDouble(1);
            }
        }
    }
}
