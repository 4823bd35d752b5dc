-- Part of the SQL Server stand-in (see SqlServerStandIn): the ERP tables and columns the app names,
-- and the dbo functions it calls, computed from those tables (sqlserver.Functions). H2 SQL.
CREATE SCHEMA IF NOT EXISTS dbo;
SET SCHEMA dbo;

CREATE TABLE DEPOLAR (
    dep_Guid uniqueidentifier DEFAULT RANDOM_UUID(),
    dep_no int PRIMARY KEY,
    dep_adi nvarchar(50) DEFAULT ''
);

CREATE TABLE STOKLAR (
    sto_Guid uniqueidentifier DEFAULT RANDOM_UUID(),
    sto_kod nvarchar(25) PRIMARY KEY,
    sto_isim nvarchar(127) DEFAULT '',
    sto_kisa_ismi nvarchar(25) DEFAULT '',
    sto_yabanci_isim nvarchar(127) DEFAULT '',
    sto_uretici_kodu nvarchar(25) DEFAULT '',
    sto_birim1_ad nvarchar(10) DEFAULT '',
    sto_detay_takip tinyint DEFAULT 0,
    sto_toptan_vergi tinyint DEFAULT 0
);

CREATE TABLE BARKOD_TANIMLARI (
    bar_Guid uniqueidentifier DEFAULT RANDOM_UUID(),
    bar_kodu nvarchar(50) PRIMARY KEY,
    bar_stokkodu nvarchar(25) NOT NULL,
    bar_partikodu nvarchar(25) DEFAULT '',
    bar_lotno int DEFAULT 0
);

CREATE TABLE PARTILOT (
    pl_Guid uniqueidentifier DEFAULT RANDOM_UUID(),
    pl_DBCno smallint DEFAULT 0, pl_SpecRECno int DEFAULT 0, pl_iptal bit DEFAULT 0, pl_fileid smallint DEFAULT 0,
    pl_hidden bit DEFAULT 0, pl_kilitli bit DEFAULT 0, pl_degisti bit DEFAULT 0, pl_checksum int DEFAULT 0,
    pl_create_user smallint DEFAULT 0, pl_create_date datetime, pl_lastup_user smallint DEFAULT 0, pl_lastup_date datetime,
    pl_ozelkod1 nvarchar(4) DEFAULT '', pl_ozelkod2 nvarchar(4) DEFAULT '', pl_ozelkod3 nvarchar(4) DEFAULT '',
    pl_partikodu nvarchar(25) NOT NULL, pl_lotno int NOT NULL, pl_stokkodu nvarchar(25) NOT NULL, pl_aciklama nvarchar(50) DEFAULT '',
    pl_olckalkdeg_deg1 float DEFAULT 0, pl_olckalkdeg_deg2 float DEFAULT 0, pl_olckalkdeg_deg3 float DEFAULT 0,
    pl_olckalkdeg_deg4 float DEFAULT 0, pl_olckalkdeg_deg5 float DEFAULT 0, pl_olckalkdeg_deg6 float DEFAULT 0,
    pl_olckalkdeg_deg7 float DEFAULT 0, pl_olckalkdeg_deg8 float DEFAULT 0, pl_olckalkdeg_deg9 float DEFAULT 0,
    pl_olckalkdeg_deg10 float DEFAULT 0,
    pl_olckalkdeg_aciklama1 nvarchar(50) DEFAULT '', pl_olckalkdeg_aciklama2 nvarchar(50) DEFAULT '',
    pl_olckalkdeg_aciklama3 nvarchar(50) DEFAULT '', pl_olckalkdeg_aciklama4 nvarchar(50) DEFAULT '',
    pl_olckalkdeg_aciklama5 nvarchar(50) DEFAULT '', pl_olckalkdeg_aciklama6 nvarchar(50) DEFAULT '',
    pl_olckalkdeg_aciklama7 nvarchar(50) DEFAULT '', pl_olckalkdeg_aciklama8 nvarchar(50) DEFAULT '',
    pl_olckalkdeg_aciklama9 nvarchar(50) DEFAULT '', pl_olckalkdeg_aciklama10 nvarchar(50) DEFAULT '',
    pl_son_kullanim_tar datetime, pl_DaraliKilo float DEFAULT 0, pl_SafiKilo float DEFAULT 0, pl_En float DEFAULT 0,
    pl_Boy float DEFAULT 0, pl_Yukseklik float DEFAULT 0, pl_OzgulAgirlik float DEFAULT 0,
    pl_kod1 nvarchar(25) DEFAULT '', pl_kod2 nvarchar(25) DEFAULT '', pl_kod3 nvarchar(25) DEFAULT '', pl_kod4 nvarchar(25) DEFAULT '',
    pl_kod5 nvarchar(25) DEFAULT '', pl_kod6 nvarchar(25) DEFAULT '', pl_kod7 nvarchar(25) DEFAULT '', pl_kod8 nvarchar(25) DEFAULT '',
    pl_kod9 nvarchar(25) DEFAULT '', pl_kod10 nvarchar(25) DEFAULT '', pl_uretim_tar datetime
);

CREATE TABLE SAYIM_SONUCLARI (
    sym_Guid uniqueidentifier DEFAULT RANDOM_UUID() PRIMARY KEY,
    sym_DBCno smallint DEFAULT 0, sym_SpecRECno int DEFAULT 0, sym_iptal bit DEFAULT 0, sym_fileid smallint DEFAULT 28,
    sym_hidden bit DEFAULT 0, sym_kilitli bit DEFAULT 0, sym_degisti bit DEFAULT 0, sym_checksum int DEFAULT 0,
    sym_create_user smallint DEFAULT 0, sym_create_date datetime, sym_lastup_user smallint DEFAULT 0, sym_lastup_date datetime,
    sym_special1 nvarchar(4) DEFAULT '', sym_special2 nvarchar(4) DEFAULT '', sym_special3 nvarchar(4) DEFAULT '',
    sym_tarihi datetime, sym_depono int, sym_evrakno int, sym_satirno int, sym_Stokkodu nvarchar(25),
    sym_reyonkodu nvarchar(4) DEFAULT '', sym_koridorkodu nvarchar(4) DEFAULT '', sym_rafkodu nvarchar(4) DEFAULT '',
    sym_miktar1 float DEFAULT 0, sym_miktar2 float DEFAULT 0, sym_miktar3 float DEFAULT 0, sym_miktar4 float DEFAULT 0,
    sym_miktar5 float DEFAULT 0, sym_birim_pntr tinyint DEFAULT 1, sym_barkod nvarchar(50) DEFAULT '',
    sym_renkno int DEFAULT 0, sym_bedenno int DEFAULT 0, sym_parti_kodu nvarchar(25) DEFAULT '', sym_lot_no int DEFAULT 0,
    sym_serino nvarchar(25) DEFAULT ''
);

CREATE TABLE MBTSAYIMLAR (
    ID int IDENTITY(1, 1) PRIMARY KEY,
    BAGLISATIRID uniqueidentifier,
    SERINUMARASI nvarchar(50) DEFAULT ''
);

CREATE TABLE STOK_HAREKETLERI (
    sth_Guid uniqueidentifier DEFAULT RANDOM_UUID() PRIMARY KEY,
    sth_iptal bit DEFAULT 0, sth_tarih datetime NOT NULL,
    sth_tip tinyint NOT NULL, sth_cins tinyint DEFAULT 0, sth_normal_iade tinyint DEFAULT 0, sth_evraktip tinyint DEFAULT 0,
    sth_evrakno_seri nvarchar(20) DEFAULT '', sth_evrakno_sira int DEFAULT 0, sth_satirno int DEFAULT 0,
    sth_stok_kod nvarchar(25) NOT NULL, sth_cari_kodu nvarchar(25) DEFAULT '', sth_plasiyer_kodu nvarchar(25) DEFAULT '',
    sth_miktar float DEFAULT 0, sth_miktar2 float DEFAULT 0, sth_tutar float DEFAULT 0, sth_vergi float DEFAULT 0,
    sth_iskonto1 float DEFAULT 0, sth_iskonto2 float DEFAULT 0, sth_iskonto3 float DEFAULT 0, sth_iskonto4 float DEFAULT 0,
    sth_iskonto5 float DEFAULT 0, sth_giris_depo_no int DEFAULT 0, sth_cikis_depo_no int DEFAULT 0,
    sth_parti_kodu nvarchar(25) DEFAULT '', sth_lot_no int DEFAULT 0, sth_sip_uid uniqueidentifier, sth_subesip_uid uniqueidentifier,
    sth_alt_doviz_kuru float DEFAULT 1, sth_maliyet_ana float DEFAULT 0, sth_maliyet_alternatif float DEFAULT 0,
    sth_maliyet_orjinal float DEFAULT 0
);

CREATE TABLE SIPARISLER (
    sip_Guid uniqueidentifier DEFAULT RANDOM_UUID() PRIMARY KEY,
    sip_tip tinyint DEFAULT 0, sip_cins tinyint DEFAULT 0, sip_evrakno_seri nvarchar(20) DEFAULT '',
    sip_evrakno_sira int DEFAULT 0, sip_satirno int DEFAULT 0, sip_musteri_kod nvarchar(25) DEFAULT '',
    sip_stok_kod nvarchar(25), sip_miktar float DEFAULT 0, sip_teslim_miktar float DEFAULT 0, sip_kapat_fl bit DEFAULT 0
);

CREATE TABLE MBTADRESYERLESIM (
    BAGLISATIRID nvarchar(50),
    TAKIPNOANA nvarchar(50)
);

CREATE TABLE SIPARISLER_OZET (
    so_Tipi tinyint
);

-- Terminal permissions: one row per user and module code.
CREATE TABLE MBTYETKILER (
    KULLANICIADI nvarchar(50),
    MODULKODU nvarchar(50),
    IZIN int
);

-- Sale prices: per stock and price list, for one depot or (depot 0) for all.
CREATE TABLE STOK_SATIS_FIYAT_LISTELERI (
    sfiyat_stokkod nvarchar(25) NOT NULL,
    sfiyat_listesirano int NOT NULL,
    sfiyat_deposirano int DEFAULT 0,
    sfiyat_fiyati float NOT NULL
);

-- Tax rates by the pointer a stock card holds (sto_toptan_vergi).
CREATE TABLE VERGI_ORANLARI (
    vrg_pntr tinyint PRIMARY KEY,
    vrg_yuzde float NOT NULL
);

CREATE ALIAS fn_DepodakiMiktar FOR "sqlserver.Functions.depodakiMiktar";
CREATE ALIAS fn_mbt_DepodakiMiktar FOR "sqlserver.Functions.depodakiMiktar";
CREATE ALIAS fn_DepodakiPartiliMiktar FOR "sqlserver.Functions.depodakiPartiliMiktar";
CREATE ALIAS fn_mbt_DepodakiPartiliMiktar FOR "sqlserver.Functions.depodakiPartiliMiktar";
CREATE ALIAS fn_StokSatisFiyati FOR "sqlserver.Functions.stokSatisFiyati";
CREATE ALIAS fn_VergiYuzde FOR "sqlserver.Functions.vergiYuzde";
