/*
 * Holds the header values of one warehouse count document in plain fields; there is no logic, and
 * every field keeps its Java default until a setter runs.
 */
package com.milavo.mikroandroidfree.siniflar;

/**
 * Header of a warehouse count document: its number, depot, date and whether it is new.
 */
public class DepoSayimUstBilgiler {

    private boolean yeniEvrakmi;
    private int sayimFisno;
    /**
     * depoNo and terminalNo are Integer, so unlike sayimFisno they start as null and can be set
     * back to null.
     */
    private Integer depoNo;
    private String sayimTarihi;
    private Integer terminalNo;
    private String depoAdi;

    public boolean isYeniEvrakmi() {
        return yeniEvrakmi;
    }

    public void setYeniEvrakmi(boolean yeniEvrakmi) {
        this.yeniEvrakmi = yeniEvrakmi;
    }

    /**
     * sayimFisno has a setter but no getter, so a value written here cannot be read back through
     * this class.
     */
    public void setSayimFisno(int sayimFisno) {
        this.sayimFisno = sayimFisno;
    }

    public Integer getDepoNo() {
        return depoNo;
    }

    public void setDepoNo(Integer depoNo) {
        this.depoNo = depoNo;
    }

    public String getSayimTarihi() {
        return sayimTarihi;
    }

    public void setSayimTarihi(String sayimTarihi) {
        this.sayimTarihi = sayimTarihi;
    }

    public void setTerminalNo(Integer terminalNo) {
        this.terminalNo = terminalNo;
    }

    public String getDepoAdi() {
        return depoAdi;
    }

    public void setDepoAdi(String depoAdi) {
        this.depoAdi = depoAdi;
    }
}
