/*
 * Reads and writes SQL Server tables for a stock-counting and warehouse app through the single
 * connection held in SQLConnectionHelper.connection. Most database methods call
 * SQLConnectionHelper.ConnectionAc, build a Statement or PreparedStatement on that shared
 * connection, read the first row (or every row for the list methods), close the result set and
 * statement, and turn any exception into a default result such as false, 0, "", null or a partly
 * filled list. Count lines reach SAYIM_SONUCLARI through AndroidSayimKaydet, which merges into an
 * existing matching line or inserts one, and AndroidSayimKaydetTekSatir, which always inserts;
 * both hand their text and parameters to the varargs SQLCalistirStatic. StokHarSilGuncelle deletes
 * or shrinks a STOK_HAREKETLERI row and, when it carries an order link, lowers the delivered
 * quantity on SIPARISLER. Because the connection is a static field, every method and every caller
 * work on the same connection object.
 */
package com.milavo.mikroandroidfree.islemler;

import android.content.Context;

import com.milavo.mikroandroidfree.R;
import com.milavo.mikroandroidfree.helpers.GlobalVariables;
import com.milavo.mikroandroidfree.helpers.SQLConnectionHelper;
import com.milavo.mikroandroidfree.helpers.SQLLiteVeritabaniIslemlerimiz;
import com.milavo.mikroandroidfree.siniflar.DepoSayimUstBilgiler;
import com.milavo.mikroandroidfree.siniflar.SayimTablosu;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

/**
 * Holds no fields of its own; static and instance methods both reach the database only through
 * SQLConnectionHelper, so creating an instance just gives access to the instance methods.
 */
public class MikroIslemleri
{

	/**
	 * Builds one T-SQL batch that adds a counted quantity to SAYIM_SONUCLARI: it sums what is
	 * already recorded for the same depot, document and stock (narrowed by the stock's tracking
	 * mode), then either inserts a new line or adds the incoming quantity to one matching line.
	 * The result is whatever SQLCalistirStatic returns for the whole batch, and the Context
	 * argument is not read.
	 */
	public static boolean AndroidSayimKaydet(Context contextimiz, SayimTablosu sayimTablosu)
	{
		// A fresh GUID per call; it only lands in the table when the batch takes the INSERT
		// branch.
		String SymGuid=UUID.randomUUID().toString();
		// T-SQL variables live only for this batch, so each call sets them again before any SELECT
		// reads them.
		String sqlMikro="declare @sym_Guid uniqueidentifier\n" +
				"declare @sto_kod nvarchar(50)\n"+
				"declare @sym_evrakno int\n"+
				"declare @sym_tarihi datetime\n"+
				"declare @sym_depono int\n"+
				"declare @sto_detaytakip int\n"+
				"declare @sym_miktar1 float\n"+
				"declare @partikodu nvarchar(50)\n"+
				"declare @lotno int\n"+
				"declare @serinumarasi nvarchar(50)\n"+
				"declare @gelenmiktar float";

		sqlMikro+="\n";

		// Stock code, party code, serial number and date go in as the first four bound parameters;
		// lot number, depot, document number and incoming quantity are written straight into the
		// text, the document number in quotes so SQL Server converts it for the int variable.
		sqlMikro+="set @sto_kod=?\n"+
				"set @partikodu=?\n"+
				"set @lotno=" + sayimTablosu.getSym_lot_no()+"\n"+
				"set @serinumarasi=?\n"+
				"set @sym_depono="+String.valueOf(sayimTablosu.getSym_depono())+"\n"+
				"set @sym_tarihi=?\n"+
				"set @sym_evrakno='"+sayimTablosu.getSym_evrakno()+"'\n"+
				"set @gelenmiktar="+String.valueOf(sayimTablosu.getSym_miktar1())+"\n";
				sqlMikro+="\n";
				// The stock's sto_detay_takip picks the match rule: 0 matches on stock only, 1 or
				// 2 also on party code and lot, 3 also on serial number. For example, with mode 1
				// and two earlier lines of 3 and 2 for the same party and lot, @sym_miktar1
				// becomes 5. If the stock code is missing from STOKLAR or the mode is outside 0 to
				// 3, no SELECT runs and @sym_miktar1 stays NULL.
				sqlMikro+="select @sto_detaytakip =sto_detay_takip from STOKLAR WITH(NOLOCK) WHERE sto_kod=@sto_kod\n\n"+
				"if @sto_detaytakip=0 \n"+
				"select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod\n"+
				"if @sto_detaytakip=1 or @sto_detaytakip=2\n"+
				"select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_parti_kodu=@partikodu and sym_lot_no=@lotno\n"+
				"if @sto_detaytakip=3 \n"+
				"select @sym_miktar1=ISNULL(SUM(sym_miktar1),0) from SAYIM_SONUCLARI WITH(NOLOCK) WHERE sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_serino=@serinumarasi\n"+
				"\n" +
				"\n" ;
				// Picks the GUID of a matching line using the same rule as the sum; when several
				// lines match, the variable keeps the value from one of them, so the later UPDATE
				// changes one line only.
				sqlMikro+="if @sym_miktar1>0 and @sto_detaytakip=0 \n" +
				"select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod\n" +
						"if @sym_miktar1>0 and (@sto_detaytakip=1 or @sto_detaytakip=2)  \n" +
						"select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_parti_kodu=@partikodu and sym_lot_no=@lotno\n" +
						"if @sym_miktar1>0 and @sto_detaytakip=3 \n" +
						"select @sym_Guid = sym_Guid FROM SAYIM_SONUCLARI with(nolock) where sym_depono=@sym_depono and sym_evrakno=@sym_evrakno and sym_Stokkodu=@sto_kod and sym_serino=@serinumarasi\n";
				// A sum of exactly 0 takes the INSERT branch, which also happens when earlier
				// matching lines cancel out, such as +3 and -3. A NULL sum fails both this test
				// and the later >0 test, so the batch writes nothing.
				sqlMikro+="if @sym_miktar1=0\n" +
				"BEGIN\n";

				// The column list and VALUES list must stay in the same order; the ? marks here
				// are parameters 5 to 10, in order sym_special2, sym_tarihi, sym_Stokkodu,
				// sym_barkod, sym_parti_kodu and sym_serino.
				sqlMikro+=" INSERT INTO [dbo].[SAYIM_SONUCLARI]\n" +
				"           ([sym_Guid]\n" +
				"           ,[sym_DBCno]\n" +
				"           ,[sym_SpecRECno]\n" +
				"           ,[sym_iptal]\n" +
				"           ,[sym_fileid]\n" +
				"           ,[sym_hidden]\n" +
				"           ,[sym_kilitli]\n" +
				"           ,[sym_degisti]\n" +
				"           ,[sym_checksum]\n" +
				"           ,[sym_create_user]\n" +
				"           ,[sym_create_date]\n" +
				"           ,[sym_lastup_user]\n" +
				"           ,[sym_lastup_date]\n" +
				"           ,[sym_special1]\n" +
				"           ,[sym_special2]\n" +
				"           ,[sym_special3]\n" +
				"           ,[sym_tarihi]\n" +
				"           ,[sym_depono]\n" +
				"           ,[sym_evrakno]\n" +
				"           ,[sym_satirno]\n" +
				"           ,[sym_Stokkodu]\n" +
				"           ,[sym_reyonkodu]\n" +
				"           ,[sym_koridorkodu]\n" +
				"           ,[sym_rafkodu]\n" +
				"           ,[sym_miktar1]\n" +
				"           ,[sym_miktar2]\n" +
				"           ,[sym_miktar3]\n" +
				"           ,[sym_miktar4]\n" +
				"           ,[sym_miktar5]\n" +
				"           ,[sym_birim_pntr]\n" +
				"           ,[sym_barkod]\n" +
				"           ,[sym_renkno]\n" +
				"           ,[sym_bedenno]\n" +
				"           ,[sym_parti_kodu]\n" +
				"           ,[sym_lot_no]\n" +
				"           ,[sym_serino])\n" +
				"     VALUES\n" +
				"           ('"+SymGuid+"'\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,28\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,1\n" +
				"           ,GETDATE()\n" +
				"           ,1\n" +
				"           ,GETDATE()\n" +
				"           ,'MBT'\n" +
				"           ,?\n" +
				"           ,''\n" +
				"           ,?\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_depono()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_evrakno()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_satirno()) + "\n" +
				"           ,?\n" +
				"           ,''\n" +
				"           ,''\n" +
				"           ,''\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar1()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar2()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar3()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar4()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar5()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_birimpntr()) + "\n" +
				"           ,?\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_renkno()) +"\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_bedenno()) + "\n" +
				"           ,?\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_lot_no()) +"\n" +
				"           ,?\n" +
				"\t\t   )";

				sqlMikro+="\n";
				// The ELSE branch only runs the UPDATE when the sum is positive, leaving a NULL
				// sum without a write.
				sqlMikro+="END\n" +
				"ELSE\n" +
						"IF @sym_miktar1>0\n" +
						"BEGIN\n" ;
				// Adds the incoming quantity to the chosen line rather than replacing it: an
				// existing 5 plus an incoming 2 gives 7.
				sqlMikro+="UPDATE SAYIM_SONUCLARI SET sym_miktar1=sym_miktar1+@gelenmiktar where sym_Guid=@sym_Guid\n" +
				"END\n";

		// Arguments follow the ? order in the batch: four SET values first, then the six INSERT
		// values, so the stock code, party code, serial number and date each appear twice and the
		// terminal number fills sym_special2. Moving any ? means reordering this list the same
		// way.
		return SQLCalistirStatic(sqlMikro, sayimTablosu.getSym_Stokkodu(), sayimTablosu.getSym_parti_kodu(), sayimTablosu.getSym_serino(), sayimTablosu.getSym_tarihi(),
				GlobalVariables.terminalNumarasi, sayimTablosu.getSym_tarihi(), sayimTablosu.getSym_Stokkodu(), sayimTablosu.getSym_barkod(), sayimTablosu.getSym_parti_kodu(), sayimTablosu.getSym_serino());
	}

	/**
	 * Inserts one new SAYIM_SONUCLARI line without summing or merging, so repeated calls for the
	 * same stock give separate lines; sym_special2 is left empty here instead of holding the
	 * terminal number. The Context argument is not read.
	 */
	public static boolean AndroidSayimKaydetTekSatir(Context contextimiz, SayimTablosu sayimTablosu)
	{
		String SymGuid=UUID.randomUUID().toString();
		String sqlMikro ="INSERT INTO [dbo].[SAYIM_SONUCLARI]\n" +
				"           ([sym_Guid]\n" +
				"           ,[sym_DBCno]\n" +
				"           ,[sym_SpecRECno]\n" +
				"           ,[sym_iptal]\n" +
				"           ,[sym_fileid]\n" +
				"           ,[sym_hidden]\n" +
				"           ,[sym_kilitli]\n" +
				"           ,[sym_degisti]\n" +
				"           ,[sym_checksum]\n" +
				"           ,[sym_create_user]\n" +
				"           ,[sym_create_date]\n" +
				"           ,[sym_lastup_user]\n" +
				"           ,[sym_lastup_date]\n" +
				"           ,[sym_special1]\n" +
				"           ,[sym_special2]\n" +
				"           ,[sym_special3]\n" +
				"           ,[sym_tarihi]\n" +
				"           ,[sym_depono]\n" +
				"           ,[sym_evrakno]\n" +
				"           ,[sym_satirno]\n" +
				"           ,[sym_Stokkodu]\n" +
				"           ,[sym_reyonkodu]\n" +
				"           ,[sym_koridorkodu]\n" +
				"           ,[sym_rafkodu]\n" +
				"           ,[sym_miktar1]\n" +
				"           ,[sym_miktar2]\n" +
				"           ,[sym_miktar3]\n" +
				"           ,[sym_miktar4]\n" +
				"           ,[sym_miktar5]\n" +
				"           ,[sym_birim_pntr]\n" +
				"           ,[sym_barkod]\n" +
				"           ,[sym_renkno]\n" +
				"           ,[sym_bedenno]\n" +
				"           ,[sym_parti_kodu]\n" +
				"           ,[sym_lot_no]\n" +
				"           ,[sym_serino])\n" +
				"     VALUES\n" +
				"           ('"+SymGuid+"'\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,28\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,0\n" +
				"           ,1\n" +
				"           ,GETDATE()\n" +
				"           ,1\n" +
				"           ,GETDATE()\n" +
				"           ,'MBT'\n" +
				"           ,''\n" +
				"           ,''\n" +
				"           ,?\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_depono()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_evrakno()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_satirno()) + "\n" +
				"           ,?\n" +
				"           ,''\n" +
				"           ,''\n" +
				"           ,''\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar1()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar2()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar3()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar4()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_miktar5()) + "\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_birimpntr()) + "\n" +
				"           ,?\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_renkno()) +"\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_bedenno()) + "\n" +
				"           ,?\n" +
				"           ," + String.valueOf(sayimTablosu.getSym_lot_no()) +"\n" +
				"           ,?\n" +
				"\t\t   )";
		// Five bound values in ? order: sym_tarihi, sym_Stokkodu, sym_barkod, sym_parti_kodu,
		// sym_serino; all other values are already written into the text.
		return SQLCalistirStatic(sqlMikro, sayimTablosu.getSym_tarihi(), sayimTablosu.getSym_Stokkodu(), sayimTablosu.getSym_barkod(), sayimTablosu.getSym_parti_kodu(), sayimTablosu.getSym_serino());
	}

	/**
	 * Hands back its argument as given, without formatting.
	 */
	public static String StringFormat(String tarih) {
		return tarih;
	}

	/**
	 * Returns the date text unchanged; the format argument is not applied.
	 */
	public static String StringFormat(String tarih, String tarihFormati) {
		return tarih;
	}

	/**
	 * Undoes all or part of an earlier stock movement for gelenMiktar. Equal quantities delete the
	 * row, a smaller gelenMiktar shrinks it in proportion, and a larger one changes nothing and
	 * returns false. The "0" check runs outside the try, so a null sth_Guid throws
	 * NullPointerException to the caller instead of returning false.
	 */
	public static boolean StokHarSilGuncelle(String sth_Guid, double gelenMiktar)
	{
		boolean sonuc=false;
		if(sth_Guid.equals("0"))
		{
			//Orijinal sth olmadigi icin asagidaki islemleri yapmadan cikiyoruz
			sonuc=false;
		}
		else
		{
			try
			{
				// Both branches call ConnectionAc, so the connection is opened whatever
				// BaglantiVarmi reports; the other database methods repeat this step.
				if(!SQLConnectionHelper.BaglantiVarmi())
				{
					SQLConnectionHelper.ConnectionAc();
				}
				else
				{
					SQLConnectionHelper.ConnectionAc();
				}
				String sql="SELECT TOP 1  * FROM STOK_HAREKETLERI " +
						" WITH (NOLOCK)"+
						" WHERE sth_Guid=?";
				PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
				stmt.setString(1, sth_Guid);
				ResultSet rs = stmt.executeQuery();

				if (rs.next())
				{
					// A NULL sth_sip_uid makes toUpperCase throw, which the catch turns into false
					// before any row is changed.
					double eskMiktar=rs.getDouble("sth_miktar");
					String sip_RECno=rs.getString("sth_sip_uid");
					String sip_mikro_guid=rs.getString("sth_sip_uid").toUpperCase();

					// Plain double equality decides the delete, so 10.0 against 9.9999999 goes to
					// the partial branch instead.
					if(eskMiktar==gelenMiktar)
					{
						//sth silinecek
						sql="DELETE FROM STOK_HAREKETLERI WHERE sth_Guid='"+sth_Guid.toUpperCase()+"'";
						sonuc=SQLCalistirStatic(sql);
					}
					else
					{
						if(gelenMiktar<eskMiktar)
						{
							//gerenMiktar kadar siparis ta kapat yapilacak
							double sth_miktar=eskMiktar-gelenMiktar;
							// oran is the share that remains: an old quantity of 10 and an
							// incoming 4 give sth_miktar 6 and oran 0.6.
							double oran=sth_miktar/eskMiktar;

							String sqlUpdate;
							// Quantity columns get the rounded remainder and amount, discount and
							// tax columns are multiplied by oran, so 100 in sth_tutar becomes 60
							// in the example above. In a single UPDATE, sth_tutar on the right of
							// the maliyet assignments reads the value from before this statement.
							sqlUpdate="UPDATE STOK_HAREKETLERI SET sth_miktar=("+String.valueOf(Round(sth_miktar,5)).replace(",", ".")+
									"),sth_miktar2=("+String.valueOf(Round(sth_miktar,5)).replace(",", ".") +
									"),sth_tutar=(sth_tutar *" + String.valueOf(oran).replace(",", ".")+
									"),sth_iskonto1=(sth_iskonto1*" + String.valueOf(oran).replace(",", ".")+
									"),sth_iskonto2=(sth_iskonto2*"+ String.valueOf(oran).replace(",", ".")+
									"),sth_iskonto3=(sth_iskonto3*"+ String.valueOf(oran).replace(",", ".")+
									"),sth_iskonto4=(sth_iskonto4*" + String.valueOf(oran).replace(",", ".")+
									"),sth_iskonto5=(sth_iskonto5*" + String.valueOf(oran).replace(",", ".")+
									"),sth_vergi=(sth_vergi*" + String.valueOf(oran).replace(",", ".")+
									"),sth_maliyet_ana=sth_tutar," +
									"sth_maliyet_orjinal=sth_tutar," +
									"sth_maliyet_alternatif=(sth_tutar/sth_alt_doviz_kuru) where sth_Guid='"+ sth_Guid.toUpperCase()+"'";



							// The method's result comes from this UPDATE alone; the order-side
							// statements below do not change it.
							sonuc=SQLCalistirStatic(sqlUpdate);
							// Order steps run only when the movement has an order link; the
							// trigger is disabled first so that it does not fire for the
							// SIPARISLER update and enabled again last. SQLCalistirStatic catches
							// its own errors, so the ENABLE still runs if the update fails.
							if(!"0".equals(sip_RECno))
							{
								//siparis kapat yapiliyor
								sql="DISABLE TRIGGER mye_SIPARISLER_Trigger ON SIPARISLER";
								SQLCalistirStatic(sql);

								sql="DELETE FROM SIPARISLER_OZET where so_Tipi IS NULL";

								// This DELETE goes through the helper instance's MSSQLCalistir
								// instead of SQLCalistirStatic.
								SQLConnectionHelper.getInstance().MSSQLCalistir(sql);

								// Lowers the delivered quantity by the removed amount and clears
								// the closed flag: a delivered 10 minus 4 leaves 6.
								sql="UPDATE SIPARISLER SET sip_teslim_miktar=(sip_teslim_miktar -"+String.valueOf(gelenMiktar).replace(",", ".")+"),sip_kapat_fl=0 where sip_Guid='"+sip_mikro_guid.toUpperCase()+"'";
								SQLCalistirStatic(sql);

								sql="ENABLE TRIGGER mye_SIPARISLER_Trigger ON SIPARISLER";

								SQLCalistirStatic(sql);
							}

						}
					}
				}
				rs.close();
				stmt.close();
			}
			catch(Exception e)
			{

				sonuc=false;
			}
		}
		return sonuc;
	}

	/**
	 * Passes the user name, password and statement to the helper instance and returns its result
	 * unchanged.
	 */
	public static boolean sqlCalistir(String kullaniciAdi,String sifre, String sql)
	{
		return SQLConnectionHelper.getInstance().sqlCalistir(kullaniciAdi,sifre,sql);
	}

	/**
	 * Rounds to the given number of decimals by scaling by 10^places, rounding to a long and
	 * scaling back: 6.123456 with 5 places gives 612345.6, then 612346, then 6.12346. Math.round
	 * sends halves upward, so -2.5 with 0 places gives -2, and scaled values past the long range
	 * clamp to Long.MAX_VALUE or Long.MIN_VALUE.
	 */
	public static double Round(double value, int places)
	{
		if (places < 0) throw new IllegalArgumentException();
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Does the same steps as Round and gives the same results.
	 */
	public static double round(double value, int places)
	{
		if (places < 0) throw new IllegalArgumentException();
		long factor = (long) Math.pow(10, places);
		value = value * factor;
		long tmp = Math.round(value);
		return (double) tmp / factor;
	}

	/**
	 * Returns one column of the first row of a query whose WHERE and ORDER BY text the caller
	 * supplies in full, keywords included. It falls back to bosIseDonusDegeri when no row comes
	 * back or anything throws, but returns null when the row exists and the column is NULL.
	 */
	public String TablodanKolonOku(Context contextimiz,String kolon,String kolonAlias,String bosIseDonusDegeri,String tabloAdi, String sqlWhereCumlesi, String orderByCumlesi)
	{
		String data = bosIseDonusDegeri;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			Statement stmt = SQLConnectionHelper.connection.createStatement();
			// The value is read back by the alias, so kolonAlias must be a plain name the result
			// set reports as its label.
			ResultSet rs = stmt.executeQuery("SELECT TOP 1 "+kolon+" AS "+kolonAlias+ " FROM "+ tabloAdi + " WITH (NOLOCK) " +" " +sqlWhereCumlesi +" "+orderByCumlesi);

			if (rs.next())
			{
				data = rs.getString(kolonAlias);
			}
			rs.close();
			stmt.close();

		}
		catch(Exception e)
		{
			data = bosIseDonusDegeri;
		}

		return data; 
	}

	/**
	 * Like TablodanKolonOku but with "" as the fallback and no ORDER BY, so when several rows
	 * match the one returned is whichever the server gives first.
	 */
	public String tablodanVeriOku(Context contextimiz,String kolon,String tabloAdi,  String sqlWhereCumlesi)
	{
		String data = "";

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			Statement stmt = SQLConnectionHelper.connection.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT TOP 1 "+ kolon +" AS SONUC FROM "+ tabloAdi + " WITH (NOLOCK) " + sqlWhereCumlesi +" " );

			if (rs.next())
			{
				data = rs.getString("SONUC");
			}

			rs.close();
			stmt.close();

		}
		catch(Exception e)
		{

			data = "";
		}
		return data;
	}

	/**
	 * Returns every row as "kolon2;kolon1", second column first. An exception part way through the
	 * loop ends it quietly and returns the rows read so far, so an empty list can mean no rows or
	 * a failure.
	 */
	public ArrayList<String>  MikroRehber (Context contextimiz,String kolon1,String kolon2, String tabloAdi, String sqlWhereCumlesi,String orderByCumlesi)
	{
		ArrayList<String>data= new ArrayList<String>();
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}

			Statement stmt = SQLConnectionHelper.connection.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT "+kolon1+","+kolon2+ " FROM "+ tabloAdi + " WITH (NOLOCK) "+ sqlWhereCumlesi+" "+orderByCumlesi);

			new SQLLiteVeritabaniIslemlerimiz(contextimiz, null, contextimiz.getResources().getInteger(R.integer.db_version));

			while (rs.next())
			{
				// Columns are read back by the names given, so a kolon1 or kolon2 written as an
				// expression has no matching label and the call ends in the catch.
				data.add(rs.getString(kolon2)+ ";"+ rs.getString(kolon1));
			}

			rs.close();
			stmt.close();

		}

		catch(Exception e)
		{

		}

		return data; 

	}

	/**
	 * Same pattern with three columns, joined as "kolon2;kolon1;kolon3".
	 */
	public ArrayList<String>  MikroRehber3Kolonlu (Context contextimiz,String kolon1,String kolon2,String kolon3, String tabloAdi, String sqlWhereCumlesi,String orderByCumlesi)
	{
		ArrayList<String>data= new ArrayList<String>();
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}

			Statement stmt = SQLConnectionHelper.connection.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT "+kolon1+","+kolon2+","+kolon3+ " FROM "+ tabloAdi + " WITH (NOLOCK) "+ sqlWhereCumlesi+" "+orderByCumlesi);

			new SQLLiteVeritabaniIslemlerimiz(contextimiz, null, contextimiz.getResources().getInteger(R.integer.db_version));

			while (rs.next())
			{
				data.add(rs.getString(kolon2)+ ";"+ rs.getString(kolon1)+ ";"+ rs.getString(kolon3));
			}

			rs.close();
			stmt.close();

		}

		catch(Exception e)
		{

		}

		return data; 

	}

	/**
	 * Aliases name the columns in the query and are used to read them back; each entry is
	 * "kolon2Alias value;kolon1Alias value".
	 */
	public ArrayList<String>MikroRehberAliasli (Context contextimiz,String kolon1,String kolon1Alias,String kolon2,String kolon2Alias, String tabloAdi, String sqlWhereCumlesi,String orderByCumlesi)
	{
		ArrayList<String>data= new ArrayList<String>();
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}

			Statement stmt = SQLConnectionHelper.connection.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT "+kolon1+" AS "+kolon1Alias+","+kolon2+" as "+ kolon2Alias+ " FROM "+ tabloAdi + " WITH (NOLOCK) "+ sqlWhereCumlesi+" "+orderByCumlesi);

			new SQLLiteVeritabaniIslemlerimiz(contextimiz, null, contextimiz.getResources().getInteger(R.integer.db_version));

			while (rs.next())
			{
				data.add(rs.getString(kolon2Alias)+ ";"+ rs.getString(kolon1Alias));
			}

			rs.close();
			stmt.close();

		}

		catch(Exception e)
		{

		}

		return data;

	}

	/**
	 * Runs a query the caller writes in full and joins the named columns of each row with ";" in
	 * array order. An empty kolonlar array adds nothing even when rows come back, and a NULL value
	 * shows up as the text "null", such as "null;ABC".
	 */
	public ArrayList<String>  MikroRehberGenel (Context contextimiz,String[] kolonlar, String SqlCumlesi)
	{
		ArrayList<String>data= new ArrayList<String>();
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}

			Statement stmt = SQLConnectionHelper.connection.createStatement();
			ResultSet rs = stmt.executeQuery(SqlCumlesi);

			new SQLLiteVeritabaniIslemlerimiz(contextimiz, null, contextimiz.getResources().getInteger(R.integer.db_version));

			while (rs.next())
			{	
				String okunanData="";
				if(kolonlar.length>0)
				{
					for (int i = 0; i <kolonlar.length; i++)
					{
						if (i==0)
						{
							okunanData=rs.getString(kolonlar[i]);

						}
						else
						{
							okunanData=okunanData +";"+ rs.getString(kolonlar[i]);
						}

					}
					data.add(okunanData);
				}

			}

			rs.close();
			stmt.close();

		}

		catch(Exception e)
		{

		}

		return data; 

	}

	/**
	 * Returns the next count document number for a depot: the highest sym_evrakno plus one, so 41
	 * gives 42 and an empty depot gives ISNULL's 0 plus one, 1. Any failure also gives 1, and a
	 * null depoNo puts "null" into the text so the query fails and 1 comes back.
	 */
	public Integer SonMBTsayimFisNo(Context contextimiz,Integer depoNo)
	{
		Integer sonuc=1;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}

			Statement stmt = SQLConnectionHelper.connection.createStatement();
			String sql="select (ISNULL(MAX(sym_evrakno),0)) as SONUC " +
					"FROM SAYIM_SONUCLARI where sym_depono ="+String.valueOf(depoNo);

			ResultSet rs = stmt.executeQuery(sql);

			new SQLLiteVeritabaniIslemlerimiz(contextimiz, null, contextimiz.getResources().getInteger(R.integer.db_version));

			if (rs.next())
			{
				String okunanDeger=rs.getString("SONUC");
				sonuc = Integer.parseInt(okunanDeger)+1;
			}

			rs.close();
			stmt.close();
		}
		catch (Exception e)
		{
			sonuc = 1;
		}
		if (sonuc==null)
		{
			sonuc=1;
		}
		return sonuc;
		
	}
	
	/**
	 * Runs one statement and reports true only when it affects at least one row, so statements
	 * that touch no rows, such as DDL, report false just like a failure.
	 */
	public static boolean SQLCalistirStatic(String sql)
	{
		boolean sonuc=false;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			Statement stmt = SQLConnectionHelper.connection.createStatement();
			int i=stmt.executeUpdate(sql);
			stmt.close();

			if(i>0)
			{
				sonuc=true;
			}
		}
		catch (Exception e)
		{

		}
		return sonuc;
	}

	/**
	 * Binds each argument by position with setObject starting at index 1, so the argument count
	 * and order must match the ? marks. A call with only the SQL text picks the single-argument
	 * overload above, not this one.
	 */
	public static boolean SQLCalistirStatic(String sql, Object... parametreler)
	{
		boolean sonuc=false;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
			for (int sira = 0; sira < parametreler.length; sira++)
			{
				stmt.setObject(sira + 1, parametreler[sira]);
			}
			int i=stmt.executeUpdate();
			stmt.close();

			if(i>0)
			{
				sonuc=true;
			}
		}
		catch (Exception e)
		{

		}
		return sonuc;
	}

	/**
	 * Treats the statement as a query: true when it returns at least one row; a statement that
	 * returns no result set ends in the catch and gives false.
	 */
	public static boolean SQLCalistirStaticProcedure(String sql)
	{
		boolean sonuc=false;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			Statement stmt = SQLConnectionHelper.connection.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			int i =0;
			if (rs.next())
			{
				i=1;
			}
			rs.close();
			stmt.close();

			if(i>0)
			{
				sonuc=true;
			}
		}
		catch (Exception e)
		{

		}
		return sonuc;
	}

	/**
	 * Instance form of the single-argument SQLCalistirStatic with the same
	 * true-only-for-affected-rows rule.
	 */
	public boolean SQLCalistir(String sql)
	{
		boolean sonuc=false;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			Statement stmt = SQLConnectionHelper.connection.createStatement();
			int i=stmt.executeUpdate(sql);
			stmt.close();

			if(i>0)
			{
				sonuc=true;
			}
		}
		catch (Exception e)
		{

		}
		return sonuc;
	}
	
	/**
	 * True when STOKLAR has any row for the code; failures also give false, so false does not tell
	 * a missing code from a database error.
	 */
	public boolean StokKoduVarmi(String sto_kod)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT * FROM STOKLAR WTIH (NOLOCK) WHERE sto_kod=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sto_kod);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	sonuc=true;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}

		return sonuc;
	}
	
	/**
	 * Inserts one PARTILOT row; the four ? marks take party code, lot number, stock code and
	 * expiry date text in that order. SET DATEFORMAT ymd makes SQL Server read the skt text in
	 * year-month-day order, and the method returns true when one row is inserted.
	 */
	public boolean partiLotKaydetSKTli(String sth_stok_kod,String sth_parti_kodu,int sth_lot_no,String skt)
	{
		String sql=
				"SET DATEFORMAT ymd INSERT INTO [PARTILOT]([pl_DBCno],[pl_SpecRECno],[pl_iptal],[pl_fileid],[pl_hidden],[pl_kilitli],[pl_degisti],[pl_checksum],[pl_create_user],[pl_create_date],[pl_lastup_user],[pl_lastup_date],[pl_ozelkod1],[pl_ozelkod2],[pl_ozelkod3],[pl_partikodu],[pl_lotno],[pl_stokkodu],[pl_aciklama],[pl_olckalkdeg_deg1],[pl_olckalkdeg_deg2],[pl_olckalkdeg_deg3],[pl_olckalkdeg_deg4],[pl_olckalkdeg_deg5],[pl_olckalkdeg_deg6],[pl_olckalkdeg_deg7],[pl_olckalkdeg_deg8],[pl_olckalkdeg_deg9],[pl_olckalkdeg_deg10],[pl_olckalkdeg_aciklama1],[pl_olckalkdeg_aciklama2],[pl_olckalkdeg_aciklama3],[pl_olckalkdeg_aciklama4],[pl_olckalkdeg_aciklama5],[pl_olckalkdeg_aciklama6],[pl_olckalkdeg_aciklama7],[pl_olckalkdeg_aciklama8],[pl_olckalkdeg_aciklama9],[pl_olckalkdeg_aciklama10],[pl_son_kullanim_tar],[pl_DaraliKilo],[pl_SafiKilo],[pl_En],[pl_Boy],[pl_Yukseklik],[pl_OzgulAgirlik],[pl_kod1],[pl_kod2],[pl_kod3],[pl_kod4],[pl_kod5],[pl_kod6],[pl_kod7],[pl_kod8],[pl_kod9],[pl_kod10],[pl_uretim_tar])" +
						" VALUES (0,0,0,153,0,0,0,0,1,GETDATE(),1,GETDATE(),'','','', ?,?,?,'',0,0,0,0,0,0,0,0,0,0,'','','','','','','','','','',?,0,0,0,0,0,0,'','','','','','','','','','',getdate())"; 
		
		return SQLCalistirStatic(sql, sth_parti_kodu, sth_lot_no, sth_stok_kod, skt);
	}

	/**
	 * The WHERE clause already requires sdp_Pasif_fl=1, so any returned row reads true and a stock
	 * without a passive row for the depot gives false.
	 */
	public boolean StokDepoBazliPasifmi(String stokKodu,int depoNo)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sdp_Pasif_fl AS SONUC FROM STOK_DEPO_DETAYLARI  " +
					" WITH (NOLOCK)"+
					" where sdp_depo_no="+String.valueOf(depoNo)+
					" AND sdp_depo_kod=? and sdp_Pasif_fl=1";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getBoolean("SONUC"))
	        	{
		        	sonuc = true;

	        	}
	        	else
	        	{
	        		sonuc=false;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	/**
	 * Reads sdp_malkabuldursun only from a row that is passive for the depot; a row that is not
	 * passive, or has no depot record, gives false whatever that flag holds.
	 */
	public boolean StokDepoBazliPasifVeMalKabulDursunMu(String stokKodu,int depoNo)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sdp_malkabuldursun AS SONUC FROM STOK_DEPO_DETAYLARI  " +
					" WITH (NOLOCK)"+
					" where sdp_depo_no="+String.valueOf(depoNo)+
					" AND sdp_depo_kod=? and sdp_Pasif_fl=1";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getBoolean("SONUC"))
	        	{
		        	sonuc = true;

	        	}
	        	else
	        	{
	        		sonuc=false;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	/**
	 * Same rule as the method above, applied to sdp_satisdursun.
	 */
	public boolean StokDepoBazliPasifVeSatisDursunMu(String stokKodu,int depoNo)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sdp_satisdursun AS SONUC FROM STOK_DEPO_DETAYLARI  " +
					" WITH (NOLOCK)"+
					" where sdp_depo_no="+String.valueOf(depoNo)+
					" AND sdp_depo_kod=? and sdp_Pasif_fl=1";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getBoolean("SONUC"))
	        	{
		        	sonuc = true;

	        	}
	        	else
	        	{
	        		sonuc=false;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	/**
	 * Same rule again, applied to sdp_sipdursun.
	 */
	public boolean StokDepoBazliPasifVeSiparisDursunMu(String stokKodu,int depoNo)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sdp_sipdursun AS SONUC FROM STOK_DEPO_DETAYLARI  " +
					" WITH (NOLOCK)"+
					" where sdp_depo_no="+String.valueOf(depoNo)+
					" AND sdp_depo_kod=? and sdp_Pasif_fl=1";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getBoolean("SONUC"))
	        	{
		        	sonuc = true;

	        	}
	        	else
	        	{
	        		sonuc=false;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	
	/**
	 * Counts matching MBTPARTILOTKISITLAMA rows with TUMPARTILOT=1 and returns true when the count
	 * is above zero; the lot number is bound as text.
	 */
	public boolean partiLotKisitTumPartileremi(int depoKodu,String stokKodu, String partiKodu, String lotNo)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT COUNT(*) AS SONUC FROM MBTPARTILOTKISITLAMA  " +
					" WITH (NOLOCK)"+
					" WHERE STOKKODU=? AND PARTIKODU=? AND LOTNO=? AND TUMPARTILOT=1";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, partiKodu);
	        stmt.setString(3, lotNo);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getInt("SONUC")==0)
	        	{
		        	sonuc = false;

	        	}
	        	else
	        	{
	        		sonuc=true;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	/**
	 * Returns the stock's sto_detay_takip as an int. A missing stock, a NULL value and any error
	 * all give 0, the same as tracking mode 0 used by AndroidSayimKaydet.
	 */
	public int StokoduDetayTakip(String sto_kod)
	{
		int sonuc=0;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT * FROM STOKLAR WTIH (NOLOCK) WHERE sto_kod=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sto_kod);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	sonuc=Integer.parseInt(rs.getString("sto_detay_takip"));
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	public int StokHareketSatirNo(String sth_evrakno_seri,int sth_evrakno_sira,int sth_evraktip,int sth_tip,int sth_cins,int sth_normal_iade)
	{
		int sonuc=0;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT ISNULL(MAX(sth_satirno),-1) as SONUC ," +
					"Count(*) As KayitSayisi "+
					"from STOK_HAREKETLERI" +
					" WHERE sth_evrakno_seri=? AND sth_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
					" AND sth_evraktip=" +String.valueOf( sth_evraktip)+ 
					" AND sth_tip=" +String.valueOf(sth_tip)+ " and sth_cins=" +String.valueOf(sth_cins) + 
					" AND sth_normal_iade=" +String.valueOf( sth_normal_iade);

	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sth_evrakno_seri);
	        ResultSet rs = stmt.executeQuery();
	        
	        int kayitSayisi=0;

	        if (rs.next())
	        {
	        	sonuc=Integer.parseInt(rs.getString("SONUC"));
	        	kayitSayisi=Integer.parseInt(rs.getString("KayitSayisi"));
	        }
	        
	        rs.close();
	        stmt.close();
	        
	        // The count decides the empty case rather than the -1 from ISNULL, because COUNT(*) is
	        // never NULL.
	        if (kayitSayisi!=0)
	        {
	        	sonuc++;
	        }
	        else
	        {
	        	sonuc=0;
	        }
		}
		catch (Exception e)
		{
			sonuc = 0;
		}
		
		return sonuc;
	}
	
	/**
	 * Same next-line-number rule for one of five tables chosen by exact name; each table filters
	 * on a different subset of the arguments, so sth_evraktip and sth_normal_iade only count for
	 * STOK_HAREKETLERI.
	 */
	public int StokHareketSatirNoGenel(String sth_evrakno_seri,int sth_evrakno_sira,int sth_evraktip,int sth_tip,int sth_cins,int sth_normal_iade,String TABLOADI)
	{
		int sonuc=0;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="";
			
			if (TABLOADI.equals("STOK_HAREKETLERI"))
			{
				sql="SELECT ISNULL(MAX(sth_satirno),-1) as SONUC ," +
						"Count(*) As KayitSayisi "+
						"from STOK_HAREKETLERI" +
						" WHERE sth_evrakno_seri=? AND sth_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
						" AND sth_evraktip=" +String.valueOf( sth_evraktip)+ 
						" AND sth_tip=" +String.valueOf(sth_tip)+ " and sth_cins=" +String.valueOf(sth_cins) + 
						" AND sth_normal_iade=" +String.valueOf( sth_normal_iade);
			}
			else if (TABLOADI.equals("SIPARISLER"))
			{
				sql="SELECT ISNULL(MAX(sip_satirno),-1) as SONUC ," +
						"Count(*) As KayitSayisi "+
						"from SIPARISLER" +
						" WHERE sip_evrakno_seri=? AND sip_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
						" AND sip_tip=" +String.valueOf(sth_tip)
						+ " and sip_cins=" +String.valueOf(sth_cins);
			}
			else if (TABLOADI.equals("DEPOLAR_ARASI_SIPARISLER"))
			{
				sql="SELECT ISNULL(MAX(ssip_satirno),-1) as SONUC ," +
						"Count(*) As KayitSayisi "+
						"from DEPOLAR_ARASI_SIPARISLER" +
						" WHERE ssip_evrakno_seri=? AND ssip_evrakno_sira="+String.valueOf(sth_evrakno_sira);
			}
			else if (TABLOADI.equals("PROFORMA_SIPARISLER"))
			{
				sql="SELECT ISNULL(MAX(pro_satirno),-1) as SONUC ," +
						"Count(*) As KayitSayisi "+
						"from PROFORMA_SIPARISLER" +
						" WHERE pro_evrakno_seri=? AND pro_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
						" AND pro_tipi=" +String.valueOf(sth_tip)
						+ " and pro_cinsi=" +String.valueOf(sth_cins);
			}
			else if (TABLOADI.equals("KONSINYE_HAREKETLERI"))
			{
				sql="SELECT ISNULL(MAX(kon_satirno),-1) as SONUC ," +
						"Count(*) As KayitSayisi "+
						"from KONSINYE_HAREKETLERI" +
						" WHERE kon_evrakno_seri=? AND kon_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
						" AND kon_tip="+String.valueOf(sth_tip);
			}

	        // An unrecognized table name leaves sql empty, so binding parameter 1 fails and the
	        // catch returns 0.
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sth_evrakno_seri);
	        ResultSet rs = stmt.executeQuery();
	        
	        int kayitSayisi=0;

	        if (rs.next())
	        {
	        	sonuc=Integer.parseInt(rs.getString("SONUC"));
	        	kayitSayisi=Integer.parseInt(rs.getString("KayitSayisi"));
	        }
	        
	        rs.close();
	        stmt.close();
	        
	        if (kayitSayisi!=0)
	        {
	        	sonuc++;
	        }
	        else
	        {
	        	sonuc=0;
	        }
		}
		catch (Exception e)
		{
			sonuc = 0;
		}
		
		return sonuc;
	}
	
	/**
	 * Next line number for a count document in a depot, using the same max-plus-one rule; an empty
	 * document gives 0.
	 */
	public int SayimSatirNo(int sym_evrakno, int sym_depono)
	{
		int sonuc = 0;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT ISNULL(MAX(sym_satirno),-1) as SONUC ," +
					"Count(*) As KayitSayisi "+
					"from SAYIM_SONUCLARI" +
					" WHERE sym_evrakno="+String.valueOf(sym_evrakno) +
					" AND sym_depono=" +String.valueOf( sym_depono);
               Statement stmt = SQLConnectionHelper.connection.createStatement();
               ResultSet rs = stmt.executeQuery(sql);
               
               int kayitSayisi=0;

               if (rs.next())
               {
           	sonuc=Integer.parseInt(rs.getString("SONUC"));
           	kayitSayisi=Integer.parseInt(rs.getString("KayitSayisi"));
               }
               
               rs.close();
               stmt.close();
               
               if (kayitSayisi!=0)
               {
           	sonuc++;
               }
               else
               {
           	sonuc=0;
               }
		}
		catch (Exception e)
		{
			sonuc = 0;
		}
		
		return sonuc;
	}
	
	/**
	 * Loads header data for a count document from its highest-numbered line joined to DEPOLAR. The
	 * result starts as a new document and is marked existing only when a row is found; any
	 * exception returns null instead, so callers must check for null before reading YeniEvrakmi.
	 */
	public DepoSayimUstBilgiler EvrakUstBilgilerDeposayim(Integer sayimFisNo,Integer depoNo)
	{
		DepoSayimUstBilgiler sonuc=new DepoSayimUstBilgiler();
		
		sonuc.setYeniEvrakmi(true);

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql = "select TOP 1 SAYIM_SONUCLARI.*,DEPOLAR.dep_adi " +
					"from SAYIM_SONUCLARI WITH(NOLOCK),DEPOLAR WITH(NOLOCK) " +
					"where dep_no=sym_depono and sym_depono='" + depoNo+"'"+
					" and sym_evrakno="+String.valueOf(sayimFisNo)+" ORDER BY sym_satirno DESC";
			
	        Statement stmt = SQLConnectionHelper.connection.createStatement();
	        ResultSet rs = stmt.executeQuery(sql);
	        
	        if (rs.next())
			{
				sonuc.setYeniEvrakmi(false);
				sonuc.setSayimFisno(rs.getInt("sym_evrakno"));
				sonuc.setDepoNo(rs.getInt("sym_depono"));
				sonuc.setSayimTarihi(rs.getString("sym_tarihi"));
				// The terminal number comes from GlobalVariables, not from the row; a value
				// Integer.valueOf cannot convert ends in the catch and the method returns null.
				sonuc.setTerminalNo(Integer.valueOf(GlobalVariables.terminalNumarasi));
				sonuc.setDepoAdi(rs.getString("dep_adi"));
			}
	        
	        rs.close();
	        stmt.close();    
		}
		catch (Exception e)
		{
			sonuc = null;
		}
		
		return sonuc;		
	}
	
	/**
	 * True when PARTILOT has a row for the stock, party code and lot; the lot number is bound as
	 * text.
	 */
	public boolean PartiKoduVarmi(String sto_kod,String pl_partikodu,String pl_lotno)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT * FROM PARTILOT WTIH (NOLOCK) WHERE pl_stokkodu=? and pl_partikodu=? and pl_lotno=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sto_kod);
	        stmt.setString(2, pl_partikodu);
	        stmt.setString(3, pl_lotno);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	sonuc=true;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}

		return sonuc;
	}	
	
	//KILITLI MI
	public boolean EvrakKilitliMi(String kolonAdi,String tabloAdi,String whereCumlesi)
	{
		// Reads the first row's column as a boolean, so no row, a NULL value and any failure all
		// give false. The caller supplies the WHERE keyword inside whereCumlesi.
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT "+kolonAdi+" as SONUC FROM " + tabloAdi+ " WTIH (NOLOCK) " +  whereCumlesi ;
	        Statement stmt = SQLConnectionHelper.connection.createStatement();
	        ResultSet rs = stmt.executeQuery(sql);
	        
	        if (rs.next())
	        {
	        	sonuc=rs.getBoolean("SONUC");
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}

		return sonuc;
	}
	
	//KILITLI MI
	public boolean EvrakKilitliMiGenel(String sqlKilitlimiSorgusu)
	{
		// The caller's query must name its result column SONUC; only the first row is read.
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
	        Statement stmt = SQLConnectionHelper.connection.createStatement();
	        ResultSet rs = stmt.executeQuery(sqlKilitlimiSorgusu);
	        
	        if (rs.next())
	        {
	        	sonuc=rs.getBoolean("SONUC");
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}

		return sonuc;
	}
	
	/**
	 * Looks at the order GUID on the first matching movement row and returns false when it equals
	 * the fixed GUID text, true otherwise. No row gives false, and a NULL GUID makes equals throw
	 * so the catch also gives false.
	 */
	public boolean EvrakSipariseBaglimi(String sth_evrakno_seri,int sth_evrakno_sira,int sth_tip,int sth_cins,int sth_evraktip,int sth_normal_iade)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sth_sip_uid as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_evrakno_seri=? and sth_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
					" and sth_tip="+String.valueOf(sth_tip)+
					" and sth_cins="+String.valueOf(sth_cins)+
					" and sth_evraktip="+String.valueOf(sth_evraktip)+
					" and sth_normal_iade="+String.valueOf(sth_normal_iade);
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sth_evrakno_seri);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getString("SONUC").equals("00000000-0000-0000-0000-000000000000"))
	        	{
		        	sonuc=false;
	        	}
	        	else
	        	{
		        	sonuc=true;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	/**
	 * Finds movement rows whose sth_sip_uid is any line GUID of the given order and applies the
	 * same first-row comparison; no such row gives false.
	 */
	public boolean SiparisIrsaliyeyeBaglimi(String sip_evrakno_seri,int sip_evrakno_sira,int sip_tip,int sip_cins)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sth_sip_uid as SONUC FROM STOK_HAREKETLERI WITH (NOLOCK) where sth_sip_uid IN (SELECT sip_Guid FROM SIPARISLER WITH (NOLOCK) WHERE sip_evrakno_seri=?"
					+ " and sip_evrakno_sira="+String.valueOf(sip_evrakno_sira)
					+ " and sip_cins="+String.valueOf(sip_cins)+" and sip_tip="+ String.valueOf(sip_tip)+")";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sip_evrakno_seri);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getString("SONUC").equals("00000000-0000-0000-0000-000000000000"))
	        	{
		        	sonuc=false;
	        	}
	        	else
	        	{
		        	sonuc=true;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}

	//Depolar Arası Siparişe baglimi mi ?
	public boolean EvrakDepolarArasiSipariseBaglimi(String sth_evrakno_seri,int sth_evrakno_sira,int sth_tip,int sth_cins,int sth_evraktip,int sth_normal_iade)
	{
		// Reads sth_subesip_uid from STOK_HAREKETLERI_EK joined to the document's movement rows
		// and applies the same first-row GUID comparison as the two methods above.
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT sth_subesip_uid as SONUC from STOK_HAREKETLERI_EK SHEK WITH (NOLOCK),STOK_HAREKETLERI SH WITH (NOLOCK) WHERE SH.sth_Guid=SHEK.sthek_related_uid AND sth_evrakno_seri=? and sth_evrakno_sira="+String.valueOf(sth_evrakno_sira)+
					" and sth_tip="+String.valueOf(sth_tip)+
					" and sth_cins="+String.valueOf(sth_cins)+
					" and sth_evraktip="+String.valueOf(sth_evraktip)+
					" and sth_normal_iade="+String.valueOf(sth_normal_iade);
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, sth_evrakno_seri);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	if (rs.getString("SONUC").equals("00000000-0000-0000-0000-000000000000"))
	        	{
		        	sonuc=false;
	        	}
	        	else
	        	{
		        	sonuc=true;
	        	}
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}
		return sonuc;
	}
	
	/**
	 * Integer.valueOf runs outside any try, so a null or non-numeric depot code throws
	 * NumberFormatException to the caller.
	 */
	public String parametreDegerOku(String PARAMETREADI,String DEPOKODU)
	{
		return ParametreOku(PARAMETREADI,Integer.valueOf(DEPOKODU));
	}
	
	public String ParametreDegerOku(String PARAMETREADI,Integer DEPOKODU)
	{
		return ParametreOku(PARAMETREADI,DEPOKODU);
	}
	
	/**
	 * Returns DEGER for a parameter name and depot, "" when no row or on failure, and null when
	 * the stored value is NULL. The depot code goes into the text in quotes, so a null Integer
	 * becomes the literal 'null'.
	 */
	public String ParametreOku(String PARAMETREADI,Integer DEPOKODU)
	{
		String sonuc="";

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="SELECT DEGER FROM MBTSISTEMPARAMETRELERI WTIH (NOLOCK) WHERE PARAMETREADI=? AND DEPOKODU='"+ DEPOKODU+"'";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, PARAMETREADI);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            sonuc=rs.getString("DEGER");
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc="";
		}

		return sonuc;
	}
	
	/**
	 * True when the address code exists for the depot; a null depoNo throws in toString inside the
	 * try and gives false.
	 */
	public boolean AdresKoduVarmi(String adresKodu,Integer depoNo)
	{
		boolean sonuc=false;
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="SELECT * FROM MBTADRESKODLARI WHERE ADRESKODU=? AND DEPONO='"+depoNo.toString()+"'";
	        PreparedStatement stmt= SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, adresKodu);
	        ResultSet rs= stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	sonuc=true;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=false;
		}

		return sonuc;
	}
	
	/**
	 * Calls a scalar SQL function and parses its text result as a double. A NULL result makes
	 * Double.parseDouble throw, so it comes back as 0, the same as an error; the depot number sits
	 * in the text, so the third ? is the address code.
	 */
	public double AdrestekiBedenMiktar(String stokKodu,String bedenKodu,Integer depoNo,String adresKodu)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.mbt_adrestekiBedenMiktar(?,?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, bedenKodu);
	        stmt.setString(3, adresKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Same pattern with model code; parameters bind in order stock, size, model, then address.
	 */
	public double AdrestekiBedenModelMiktar(String stokKodu,String bedenKodu,String modelKodu,Integer depoNo,String adresKodu)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.mbt_adrestekiBedenModelMiktar(?,?,?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, bedenKodu);
	        stmt.setString(3, modelKodu);
	        stmt.setString(4, adresKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * The extra season argument switches to a different SQL function and shifts the address code
	 * to the fifth ?.
	 */
	public double AdrestekiBedenModelMiktar(String stokKodu,String bedenKodu,String modelKodu,String sezonKodu,Integer depoNo,String adresKodu)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.mbt_adrestekiBedenModelSezonMiktar(?,?,?,?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, bedenKodu);
	        stmt.setString(3, modelKodu);
	        stmt.setString(4, sezonKodu);
	        stmt.setString(5, adresKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Same pattern with size number in the third parameter and address code in the fourth.
	 */
	public double AdrestekiBedenNumarasiMiktar(String stokKodu,String bedenKodu,String bedenNumarasi,Integer depoNo,String adresKodu)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.mbt_adrestekiBedenNumarasiMiktar(?,?,?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, bedenKodu);
	        stmt.setString(3, bedenNumarasi);
	        stmt.setString(4, adresKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Converts the date to a midnight timestamp string before binding; a null date makes
	 * formatting throw inside the try, giving 0.
	 */
	public double DepodakiMiktar(String stokKodu,Integer depoNo,Date tarih)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiMiktar(?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * The text date passes through tarihFormatla(String), so a value it cannot parse is sent to
	 * the function unchanged.
	 */
	public double DepodakiMiktar(String stokKodu,Integer depoNo,String tarih)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiMiktar(?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Same call shape as DepodakiMiktar with a Date, but against fn_DepodakiMiktar2.
	 */
	public double DepodakiMiktar2(String stokKodu,Integer depoNo,Date tarih)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiMiktar2(?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Text-date form of DepodakiMiktar2, with the same pass-through of unparseable text.
	 */
	public double DepodakiMiktar2(String stokKodu,Integer depoNo,String tarih)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiMiktar2(?,"+ String.valueOf(depoNo) +",?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * No date argument; only stock code is bound and the depot number is written into the text.
	 */
	public double DepodakiMiktarSonDurum(String stokKodu,Integer depoNo)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiMiktarSonDurum(?,"+ String.valueOf(depoNo) +") as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * The lot number is written into the text, so a null lotNo becomes the word null in the call;
	 * the date and party code are the second and third ? marks.
	 */
	public double DepodakiPartiliMiktar(String stokKodu,Integer depoNo,Date tarih,String partiKodu,Integer lotNo)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiPartiliMiktar(?,"+ String.valueOf(depoNo) +",?,?,"+ String.valueOf(lotNo) +") as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        stmt.setString(3, partiKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Text-date form of DepodakiPartiliMiktar with the same parameter order.
	 */
	public double DepodakiPartiliMiktar(String stokKodu,Integer depoNo,String tarih,String partiKodu,Integer lotNo)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiPartiliMiktar(?,"+ String.valueOf(depoNo) +",?,?,"+ String.valueOf(lotNo) +") as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        stmt.setString(3, partiKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Stock code, formatted date and serial number bind to the three ? marks in that order.
	 */
	public double DepodakiSeriliMiktar(String stokKodu,Integer depoNo,Date tarih,String seriNumarasi)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiSeriliMiktar(?,"+ String.valueOf(depoNo) +",?,?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        stmt.setString(3, seriNumarasi);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * Text-date form of DepodakiSeriliMiktar.
	 */
	public double DepodakiSeriliMiktar(String stokKodu,Integer depoNo,String tarih,String seriNumarasi)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="select dbo.fn_DepodakiSeriliMiktar(?,"+ String.valueOf(depoNo) +",?,?) as SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        stmt.setString(2, tarihFormatla(tarih));
	        stmt.setString(3, seriNumarasi);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	/**
	 * The digits and colons in the pattern are not format letters, so they print literally and the
	 * time of day is always written as 00:00:00 after the date.
	 */
	public String tarihFormatla(Date tarih)
	{
		SimpleDateFormat sdfDate = new SimpleDateFormat ( "yyyy-MM-dd 00:00:00" );
		String strDate = sdfDate.format (tarih);
		return strDate;
	}
	
	/**
	 * Parses a year-month-day prefix and rewrites it with a midnight time; text after a valid
	 * prefix is ignored, and text that does not parse, including null, is returned as given. The
	 * parser is lenient by default, so an out-of-range month or day rolls over instead of failing.
	 */
	public String tarihFormatla(String tarih)
	{
		SimpleDateFormat sdfDate = new SimpleDateFormat ( "yyyy-MM-dd 00:00:00" );
		String strDate = "";
		
		try
		{
			strDate = sdfDate.format (new SimpleDateFormat("yyyy-MM-dd").parse(tarih));
		}
		catch (Exception e)
		{
			strDate = tarih;
		}
		return strDate;
	}

	/**
	 * Returns cari_unvan1 for the account code; no row or a failure gives "", while a NULL title
	 * gives null.
	 */
	public String CariUnvan(String cari_kod)
	{
		String sonuc="";
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="select cari_unvan1 as SONUC FROM CARI_HESAPLAR WITH(NOLOCK) WHERE cari_kod=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, cari_kod);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	String okunanDeger=rs.getString("SONUC");
	            sonuc=okunanDeger;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc="";
		}

		return sonuc;
	}
	
	/**
	 * SQL Server's + on strings yields NULL when any part is NULL under the default setting, so
	 * one missing address field makes the method return null rather than a partial address.
	 */
	public String CariUnvanAdres(String cari_kod,String adresNo)
	{
		String sonuc="";
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="select (adr_cadde + ' ' + adr_mahalle + ' ' + adr_ilce + '-' + adr_il) as SONUC FROM CARI_HESAP_ADRESLERI WITH(NOLOCK) WHERE adr_carikod=? and adr_adres_no=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, cari_kod);
	        stmt.setString(2, adresNo);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	String okunanDeger=rs.getString("SONUC");
	            sonuc=okunanDeger;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc="";
		}

		return sonuc;
	}
	
	/**
	 * Depot number is bound as text; no row or a failure gives "".
	 */
	public String DepoAdi(String dep_no)
	{
		String sonuc="";
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="select dep_adi as SONUC FROM DEPOLAR WITH(NOLOCK) WHERE dep_no=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, dep_no);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	String okunanDeger=rs.getString("SONUC");
	            sonuc=okunanDeger;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc="";
		}

		return sonuc;
	}
	
	/**
	 * A NULL first or last name makes the joined name NULL, so the method returns null in that
	 * case.
	 */
	public String PlasiyerAdi(String cari_per_kod)
	{
		String sonuc="";
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="select (cari_per_adi + ' ' + cari_per_soyadi )as SONUC FROM CARI_PERSONEL_TANIMLARI WITH(NOLOCK) WHERE cari_per_kod=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, cari_per_kod);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	String okunanDeger=rs.getString("SONUC");
	            sonuc=okunanDeger;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc="";
		}

		return sonuc;
	}
	
	/**
	 * Returns the currency symbol for a currency number from KUR_ISIMLERI_VIEW, or "" when none is
	 * found.
	 */
	public String DovizAdi(String Kur_No)
	{
		String sonuc="";
		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			
			String sql="select KUR_SEMBOLU as SONUC FROM KUR_ISIMLERI_VIEW WITH(NOLOCK) WHERE KUR_NUMARASI=?";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, Kur_No);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	        	String okunanDeger=rs.getString("SONUC");
	            sonuc=okunanDeger;
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc="";
		}

		return sonuc;
	}
	
	/**
	 * Asks the SQL function for the stock's average cost with the current date and a fixed 0
	 * argument; only the stock code is bound. The result is boxed from a primitive, so it is never
	 * null and errors give 0.0.
	 */
	public Double OrtalamaFiyat(String stokKodu,int islemYapilanDepoNo)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			String sql="SELECT dbo.mbt_StokOrtalamaMaliyeti(?,GETDATE(),0) AS SONUC";
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();
	        
	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }
	        
	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	
	public Double fn_StokSatisFiyati(String stokKodu,int fiyatListeNo,int depoNo)
	{
		double sonuc=0;

		try
		{
			if(!SQLConnectionHelper.BaglantiVarmi())
			{
				SQLConnectionHelper.ConnectionAc();
			}
			else
			{
				SQLConnectionHelper.ConnectionAc();
			}
			// Price list and depot numbers are written into the text and the last argument is
			// fixed at 1; a NULL price comes back as 0 through the parse failure.
			String sql="SELECT dbo.fn_StokSatisFiyati(?,"+String.valueOf(fiyatListeNo)+","+String.valueOf(depoNo)+",1) AS SONUC" ;
	        PreparedStatement stmt = SQLConnectionHelper.connection.prepareStatement(sql);
	        stmt.setString(1, stokKodu);
	        ResultSet rs = stmt.executeQuery();

	        if (rs.next())
	        {
	            String okunanDeger=rs.getString("SONUC");
	            sonuc=Double.parseDouble(okunanDeger);
	        }

	        rs.close();
	        stmt.close();
		}
		catch (Exception e)
		{
			sonuc=0;
		}

		return sonuc;
	}
	
	
}
