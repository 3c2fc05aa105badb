/*
 * Tests electronic invoice upload against a credit quota of 5000, seeded before each test. An
 * upload takes quota and sends the invoice. result then asks for the upload outcome using the
 * sllsh from the upload response, after which the invoice number is marked used, the quota stays
 * taken and oil stock drops. Further cases cover too little quota, too little stock, a
 * negative-amount invoice with an original issue time, and a null request.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Date;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.imc.bdm.lqpt.LqptTestBase;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.request.base.electinvoiceupload.ElectInvoiceUploadRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;

import org.junit.Before;
import org.junit.Test;

import stubs.Example;

public class ElectInvoiceUploadServiceTest extends LqptTestBase {
    private final ElectInvoiceUploadService service = new ElectInvoiceUploadService();

    @Before
    public void quota() {
        Example.save("bdm_lqpt_sxed", "nsrsbh", Example.TAX_NO, "zsxed", new BigDecimal("5000"), "sysxed", new BigDecimal("5000"));
    }

    private static BigDecimal remaining() {
        return (BigDecimal) Example.row("bdm_lqpt_sxed", "nsrsbh", Example.TAX_NO).get("sysxed");
    }

    /**
     * The outcome query receives the stored invoice row and an async record whose govorderno holds
     * the sllsh from the upload response.
     */
    private LqptResponse result(LqptResponse upload) {
        DynamicObject async = new DynamicObject("sim_vatinvoice_async");
        async.set("govorderno", ((JSONObject) upload.getData()).getString("sllsh"));
        return service.uploadResult(Example.row("sim_vatinvoice", "invoiceno", Example.INVOICE_NO), async);
    }

    @Test
    public void uploadInvoiceDataTakesQuotaAndSends() throws Exception {
        ElectInvoiceUploadRequest request = Example.oilInvoice("24000000000000000101", new BigDecimal("1000"));
        request.setTdys(null);
        LqptResponse response = service.uploadInvoiceData(request, true);
        assertEquals("0000", response.getErrcode());
        assertTrue(((JSONObject) response.getData()).getString("sllsh").startsWith("SL"));
        // 5000 - 1000 = 4000. The quota is already taken at upload, before any outcome is known.
        assertEquals(0, new BigDecimal("4000").compareTo(remaining()));
        assertEquals("202007SCQDFP", logs().get(0).get("service"));
    }

    @Test
    public void uploadResultSettlesNumberQuotaAndStock() throws Exception {
        LqptResponse response = result(service.uploadInvoiceData(Example.oilInvoice(Example.INVOICE_NO, new BigDecimal("1000")), true));
        assertEquals("0000", response.getErrcode());
        assertEquals("1", Example.row("bdm_lqpt_invoiceno", "fphm", Example.INVOICE_NO).get("status"));
        assertEquals(0, new BigDecimal("4000").compareTo(remaining()));
        // After its lines are converted into the stock unit and subtracted, the invoice leaves the
        // oil stock at 8.5.
        assertEquals(0, new BigDecimal("8.5").compareTo((BigDecimal) Example.row("bdm_lqpt_oil_stock", "spbm", Example.OIL_CODE).get("stock")));
        assertEquals("202007CXQDFPSCJG_CPY", logs().get(1).get("service"));

        // The same invoice number is uploaded again. The outcome is rejected as already uploaded,
        // and the remaining quota is back at 4000 afterwards.
        response = result(service.uploadInvoiceData(Example.oilInvoice(Example.INVOICE_NO, new BigDecimal("1000")), true));
        assertEquals("02", response.getErrcode());
        assertEquals("发票号码已上传", response.getDescription());
        assertEquals(0, new BigDecimal("4000").compareTo(remaining()));
    }

    @Test
    public void uploadChecks() throws Exception {
        // A remaining quota of 10 is below the 1000 invoice, so the upload fails as a business
        // error and the quota stays at 10.
        update("bdm_lqpt_sxed", "nsrsbh", Example.TAX_NO, "sysxed", new BigDecimal("10"));
        LqptResponse response = service.uploadInvoiceData(Example.oilInvoice("24000000000000000102", new BigDecimal("1000")), true);
        assertEquals(LqptErrorCode.SXED_LESS.getCode(), response.getErrcode());
        assertTrue(response.isBusinessFail());
        assertEquals(0, BigDecimal.TEN.compareTo(remaining()));

        ElectInvoiceUploadRequest request = Example.oilInvoice("24000000000000000103", new BigDecimal("1000"));
        // A quantity of 20000 is more than the stock held, so the stock check rejects it. The
        // error names the goods code, and no platform call is logged.
        request.getFpmxList().get(0).setSl("20000");
        response = service.uploadInvoiceData(request, false);
        assertEquals(LqptErrorCode.OIL_STOCK_LESS.getCode(), response.getErrcode());
        assertTrue(response.getDescription().contains(Example.OIL_CODE));
        assertTrue(response.isBusinessFail());
        assertTrue(logs().isEmpty());

        request = Example.oilInvoice("24000000000000000104", new BigDecimal("-500"));
        request.setOriginalIssueTime(new Date());
        assertEquals("0000", service.uploadInvoiceData(request, true).getErrcode());
        // 10 - (-500) = 510, so a negative amount raises the remaining quota.
        assertEquals(0, new BigDecimal("510").compareTo(remaining()));
        try {
            // A null request throws KDBizException with the empty-parameter code instead of
            // returning a response.
            service.uploadInvoiceData(null, true);
            fail();
        } catch (KDBizException e) {
            assertEquals(LqptErrorCode.PARAM_EMPTY.getCode(), e.getErrorCode().getCode());
        }
    }
}
