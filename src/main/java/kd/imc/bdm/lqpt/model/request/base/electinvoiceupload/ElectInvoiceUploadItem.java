/*
 * One detail line for an electronic invoice upload, holding the tax classification code, unit and
 * quantity.
 */
package kd.imc.bdm.lqpt.model.request.base.electinvoiceupload;

/**
 * 电子发票明细
 */
public class ElectInvoiceUploadItem {
    /** 商品和服务税收分类合并编码 */
    private String sphfwssflhbbm;

    /** 单位 */
    private String dw;

    /** 数量 */
    private String sl;

    public String getSphfwssflhbbm() {
        return sphfwssflhbbm;
    }

    public void setSphfwssflhbbm(String sphfwssflhbbm) {
        this.sphfwssflhbbm = sphfwssflhbbm;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public String getSl() {
        return sl;
    }

    /**
     * Kept as text, so no numeric conversion or rounding happens in this bean.
     */
    public void setSl(String sl) {
        this.sl = sl;
    }
}
