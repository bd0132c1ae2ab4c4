package com.briratec.humanchain.sunshine.dao.db;

/**
 * One browse-history row, keyed by product_id.
 */
public class BrowseRecordBean {

    private Long id;
    /**
     * Product or post id as text; the row key.
     */
    private String product_id;
    private String sub_product_id;
    private String title;
    private String sub_product_title;
    private String author_name;
    private int author_id;
    private String author_image_src;
    private String cover_img;
    private String sub_cover_img;
    /**
     * Product category; 9997 marks a blog post, 5 an album.
     */
    private int category;
    private String price;
    private String mainPrice;
    private String authorizeShow;
    private String download_productid;
    private String download_order;
    private String view_count;
    private int collection_count;
    private int comment_count;
    private int isCollect;
    private String blogUpdateTime;
    /**
     * Time of the visit, epoch milliseconds as text.
     */
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getSub_product_id() {
        return sub_product_id;
    }

    public void setSub_product_id(String sub_product_id) {
        this.sub_product_id = sub_product_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_product_title() {
        return sub_product_title;
    }

    public void setSub_product_title(String sub_product_title) {
        this.sub_product_title = sub_product_title;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_image_src() {
        return author_image_src;
    }

    public void setAuthor_image_src(String author_image_src) {
        this.author_image_src = author_image_src;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getSub_cover_img() {
        return sub_cover_img;
    }

    public void setSub_cover_img(String sub_cover_img) {
        this.sub_cover_img = sub_cover_img;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public void setMainPrice(String mainPrice) {
        this.mainPrice = mainPrice;
    }

    public String getAuthorizeShow() {
        return authorizeShow;
    }

    public void setAuthorizeShow(String authorizeShow) {
        this.authorizeShow = authorizeShow;
    }

    public String getDownload_productid() {
        return download_productid;
    }

    public void setDownload_productid(String download_productid) {
        this.download_productid = download_productid;
    }

    public String getDownload_order() {
        return download_order;
    }

    public void setDownload_order(String download_order) {
        this.download_order = download_order;
    }

    public String getView_count() {
        return view_count;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getBlogUpdateTime() {
        return blogUpdateTime;
    }

    public void setBlogUpdateTime(String blogUpdateTime) {
        this.blogUpdateTime = blogUpdateTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
