/*
 * Records which invoice numbers a taxpayer has used, with one row per tax number and invoice
 * number. invoiceSuccess inserts or updates that row and marks it used.
 */
package kd.imc.bdm.lqpt.service;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;

/**
 * 发票号码：存于 bdm_lqpt_invoiceno（nsrsbh、fphm、status：1 已使用）
 */
public class InvoiceNoService {
    private static final String ENTITY = "bdm_lqpt_invoiceno";

    /**
     * 发票上传成功，号码标记为已使用
     */
    public void invoiceSuccess(String nsrsbh, String fphm) {
        DynamicObject row = BusinessDataServiceHelper.loadSingle(ENTITY, new QFilter[]{
                new QFilter("nsrsbh", "=", nsrsbh), new QFilter("fphm", "=", fphm)});
        // If no row exists for the pair, a new one is built. Repeated calls therefore update the
        // same row instead of adding duplicates.
        if (row == null) {
            row = BusinessDataServiceHelper.newDynamicObject(ENTITY);
            row.set("nsrsbh", nsrsbh);
            row.set("fphm", fphm);
        }
        row.set("status", "1");
        SaveServiceHelper.save(new DynamicObject[]{row});
    }
}
