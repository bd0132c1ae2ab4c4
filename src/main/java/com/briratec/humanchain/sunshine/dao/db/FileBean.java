package com.briratec.humanchain.sunshine.dao.db;

/**
 * One downloaded purchase file, keyed by download_productid.
 */
public class FileBean {

    private Long id;
    private String shopname;
    private String productname;
    private int productid;
    private int download_productid;
    private String download_order;
    private int user_id;
    private String user_image_src;
    private String license;
    private int category;
    private String cover_image_src;
    private String username;
    private String prict;
    /**
     * Full path of the file on storage.
     */
    private String saveFileName;
    /**
     * Bare file name inside the "rrlFile" folder.
     */
    private String cacheFileName;

    public FileBean(Long id, String shopname, String productname, int productid, int download_productid,
                    String download_order, int user_id, String user_image_src, String license, int category,
                    String cover_image_src, String username, String prict, String saveFileName,
                    String cacheFileName) {
        this.id = id;
        this.shopname = shopname;
        this.productname = productname;
        this.productid = productid;
        this.download_productid = download_productid;
        this.download_order = download_order;
        this.user_id = user_id;
        this.user_image_src = user_image_src;
        this.license = license;
        this.category = category;
        this.cover_image_src = cover_image_src;
        this.username = username;
        this.prict = prict;
        this.saveFileName = saveFileName;
        this.cacheFileName = cacheFileName;
    }

    public Long getId() {
        return id;
    }

    public String getShopname() {
        return shopname;
    }

    public String getProductname() {
        return productname;
    }

    public int getProductid() {
        return productid;
    }

    public int getDownload_productid() {
        return download_productid;
    }

    public String getDownload_order() {
        return download_order;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_image_src() {
        return user_image_src;
    }

    public String getLicense() {
        return license;
    }

    public int getCategory() {
        return category;
    }

    public String getCover_image_src() {
        return cover_image_src;
    }

    public String getUsername() {
        return username;
    }

    public String getPrict() {
        return prict;
    }

    public String getSaveFileName() {
        return saveFileName;
    }

    public String getCacheFileName() {
        return cacheFileName;
    }
}
