/*
 * Holds one category with an id, Arabic and English names, an icon reference and a sort position.
 * Its constructors fill different subsets of these fields, and any field a constructor skips stays
 * null or zero until its setter is called.
 */
package com.cyvatix.merchant.data.model.entities;

public class Categories {

   private int _id;
    private String _nameEn;
    private String _nameAr;
    private String _icon;
    /**
     * Zero unless the five-argument constructor or set_sortBy supplies a value.
     */
    private int _sortBy;



    public String get_icon() {
        return _icon;
    }

   public int get_id() {
      return _id;
   }

    public String get_nameAr() {
        return _nameAr;
    }

    public String get_nameEn() {
        return _nameEn;
    }

    public int get_sortBy() {
        return _sortBy;
    }

    public void set_icon(String _icon) {
        this._icon = _icon;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_nameAr(String _nameAr) {
        this._nameAr = _nameAr;
    }

    public void set_nameEn(String _nameEn) {
        this._nameEn = _nameEn;
    }

    public void set_sortBy(int _sortBy) {
        this._sortBy = _sortBy;
    }

    /**
     * Sets only the id, Arabic name and icon; the English name stays null and sortBy stays 0.
     */
    public Categories(int id, String nameAr, String icon){
        this._id=id;
        this._nameAr=nameAr;
        this._icon=icon;
    }

   // the fourth and fifth arguments are not stored
   public Categories(int id, String _nameAr, String _nameEn, String unusedAr, String unusedEn, String _icon) {
      this._id = id;
      this._nameAr = _nameAr;
      this._nameEn = _nameEn;
      this._icon = _icon;
   }

   /**
    * The last argument becomes _sortBy.
    */
   public Categories(int id, String _nameAr, String _nameEn, String _icon, int sortBy) {
      this._id = id;
      this._nameAr = _nameAr;
      this._nameEn = _nameEn;
      this._icon = _icon;
      this._sortBy = sortBy;
   }

   /**
    * Leaves all fields at null or zero.
    */
   public Categories() {

   }
}
