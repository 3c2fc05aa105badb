/*
 * Tracks a credit quota per tax number and the per-invoice deductions taken from it. downLoadSxed
 * overwrites the stored total and remaining amounts with the platform's values. subtract reserves
 * an amount for an invoice by lowering the remaining quota and adding a pending detail row.
 * updateSxed later settles that pending row, keeping the deduction on success or adding the amount
 * back on failure. For a given invoice number, subtract must run before updateSxed, or there is
 * nothing to settle.
 */
package kd.imc.bdm.lqpt.service;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.common.util.BigDecimalUtil;
import kd.imc.bdm.lqpt.model.request.base.SxedQueryRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.SxedQueryResponse;

/**
 * 授信额度：每个税号一行存于 bdm_lqpt_sxed（nsrsbh、zsxed 总额度、sysxed 剩余额度），
 * 按发票号码的扣减记录存于 bdm_lqpt_sxed_detail（nsrsbh、fphm、je、status：0 待确认，1 已扣减，2 已退回）
 */
public class SxedService {
    private static final String SXED = "bdm_lqpt_sxed";
    private static final String DETAIL = "bdm_lqpt_sxed_detail";

    /**
     * 从乐企下载授信额度并保存
     *
     * @param ssyf 所属月份 yyyyMM，为空时为当月
     */
    public void downLoadSxed(String taxNo, String ssyf) {
        SxedQueryRequest request = new SxedQueryRequest();
        request.setNsrsbh(taxNo);
        request.setSsyf(ssyf);
        LqptResponse response = new LqptService().send(request);
        // A failed query leaves any stored quota unchanged.
        if (!response.success()) {
            return;
        }
        SxedQueryResponse sxed = (SxedQueryResponse) response.getData();
        DynamicObject row = loadSxed(taxNo);
        // The first download for a tax number creates the row; later downloads overwrite both
        // amounts.
        if (row == null) {
            row = BusinessDataServiceHelper.newDynamicObject(SXED);
            row.set("nsrsbh", taxNo);
        }
        row.set("zsxed", sxed.getZsxed());
        row.set("sysxed", sxed.getSysxed());
        SaveServiceHelper.save(new DynamicObject[]{row});
    }

    /**
     * 扣减剩余额度并按发票号码记录；剩余额度小于金额时不扣减，返回 false
     */
    public boolean subtract(String nsrsbh, String fphm, BigDecimal amount) {
        DynamicObject sxed = loadSxed(nsrsbh);
        // A missing quota row, or a remainder below the amount, rejects the call without writing
        // anything. An amount equal to the remainder is allowed. A negative amount passes whenever
        // the remainder is not below it, and it raises the remainder: 10 minus -500 gives 510.
        if (sxed == null || BigDecimalUtil.transDecimal(sxed.get("sysxed")).compareTo(amount) < 0) {
            return false;
        }
        // Example: a remainder of 5000 with an amount of 1000 leaves 4000.
        sxed.set("sysxed", BigDecimalUtil.transDecimal(sxed.get("sysxed")).subtract(amount));
        DynamicObject detail = BusinessDataServiceHelper.newDynamicObject(DETAIL);
        detail.set("nsrsbh", nsrsbh);
        detail.set("fphm", fphm);
        detail.set("je", amount);
        detail.set("status", "0");
        // The reduced quota and its pending record are saved in one call.
        SaveServiceHelper.save(new DynamicObject[]{sxed, detail});
        return true;
    }

    /**
     * 确认发票号码的待确认扣减记录：成功时额度保持扣减，失败时退回剩余额度
     */
    public void updateSxed(String nsrsbh, String fphm, boolean success) {
        // Only a pending record with status 0 matches. Settling the same invoice a second time
        // therefore finds nothing and does nothing.
        DynamicObject detail = BusinessDataServiceHelper.loadSingle(DETAIL, new QFilter[]{
                new QFilter("nsrsbh", "=", nsrsbh), new QFilter("fphm", "=", fphm), new QFilter("status", "=", "0")});
        if (detail == null) {
            return;
        }
        detail.set("status", success ? "1" : "2");
        SaveServiceHelper.save(new DynamicObject[]{detail});
        // On success no quota row is loaded, so the block below runs only for failures where a
        // quota row exists.
        DynamicObject sxed = success ? null : loadSxed(nsrsbh);
        if (sxed != null) {
            // Example: a remainder of 4000 and a failed deduction of 1000 restore 5000.
            sxed.set("sysxed", BigDecimalUtil.transDecimal(sxed.get("sysxed")).add(BigDecimalUtil.transDecimal(detail.get("je"))));
            SaveServiceHelper.save(new DynamicObject[]{sxed});
        }
    }

    private DynamicObject loadSxed(String nsrsbh) {
        return BusinessDataServiceHelper.loadSingle(SXED, new QFilter("nsrsbh", "=", nsrsbh).toArray());
    }
}
