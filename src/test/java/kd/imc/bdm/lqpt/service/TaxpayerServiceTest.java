/*
 * Tests TaxpayerService: connection tests with given credentials, init pulling taxpayer data into
 * several entities, and isRiskTaxPayer checks on stored data. count tallies the rows of an entity
 * for one tax number. assertRisk expects isRiskTaxPayer to throw a KDException carrying the given
 * code.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.HostStore;
import kd.imc.bdm.lqpt.LqptTestBase;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.LqEpConfig;

import org.junit.Test;

import stubs.Example;

public class TaxpayerServiceTest extends LqptTestBase {
    private final TaxpayerService service = new TaxpayerService();

    private static int count(String entity, String taxNo) {
        return HostStore.find(entity, new QFilter("nsrsbh", "=", taxNo).toArray()).size();
    }

    @Test
    public void requestTest() {
        // A test with the matching key for LQ0001 passes without throwing.
        service.requestTest(Example.TAX_NO, null, "LQ0001", KEY1, "2");
        LqEpConfig config = new LqEpConfig();
        config.setNsrsbh(Example.TAX_NO);
        config.setSydwptbh("LQ0001");
        // Passing the archive id of LQ0003 fills jrdwptbh on the config from that archive.
        service.requestTest(config, (Long) Example.row("bdm_enterprise_baseinfo", "leqiid", "LQ0003").getPkValue());
        assertEquals("LQ0003", config.getJrdwptbh());
        try {
            // A wrong key makes requestTest throw with the platform's code instead of returning a
            // response.
            service.requestTest(Example.TAX_NO, null, "LQ0001", KEY2, "2");
            fail();
        } catch (KDException e) {
            assertEquals("694057", e.getErrorCode().getCode());
        }
    }

    @Test
    public void initSavesTaxpayerData() {
        service.init(Example.TAX_NO, "1");
        DynamicObject info = Example.row("bdm_enterprise_info", "epinfo.number", Example.TAX_NO);
        assertEquals("示例科技有限公司", info.get("nsrmc"));
        assertEquals("03", info.get("nsrztdm"));
        assertEquals("11101050100", info.get("zgswskfjdm"));
        // Multi-valued grid codes are stored joined with commas.
        assertEquals("01,05", info.get("qyhyxzdm"));
        assertEquals("1,3", info.get("xfsnsrlxdm"));
        DynamicObject ep = Example.row("bdm_enterprise_baseinfo", "number", Example.TAX_NO);
        assertEquals("00", ep.get("fxnsrlx"));
        assertEquals("A", ep.get("nsrxydj"));
        assertEquals("03", ep.get("nsryjjb"));
        assertEquals("N", ep.get("fxnasrbz"));
        // init also downloads the quota: a total of 1000000 and a remainder of 800000.
        DynamicObject sxed = Example.row("bdm_lqpt_sxed", "nsrsbh", Example.TAX_NO);
        assertEquals(0, new BigDecimal("1000000").compareTo((BigDecimal) sxed.get("zsxed")));
        assertEquals(0, new BigDecimal("800000").compareTo((BigDecimal) sxed.get("sysxed")));
        assertEquals(3, count("bdm_lqpt_slv", Example.TAX_NO));
        assertEquals(2, count("bdm_lqpt_spbm", Example.TAX_NO));
        // A second init still leaves 3 rates, because replace deletes the old rows before
        // inserting new ones.
        service.init(Example.TAX_NO, "1");
        assertEquals(3, count("bdm_lqpt_slv", Example.TAX_NO));
    }

    @Test
    public void initByRoleAndUnknownTaxpayer() {
        // Role 2 loads rates but no classification codes, while role 1 loads both.
        service.init(Example.TAX_NO, "2");
        assertEquals(3, count("bdm_lqpt_slv", Example.TAX_NO));
        assertEquals(0, count("bdm_lqpt_spbm", Example.TAX_NO));
        archive("91110000000000003C", "LQ0001", KEY1);
        // For a tax number the platform does not know, init throws nothing and writes no quota,
        // rates or codes. It also leaves fxnsrlx empty.
        service.init("91110000000000003C", "1");
        assertNull(Example.row("bdm_lqpt_sxed", "nsrsbh", "91110000000000003C"));
        assertEquals(0, count("bdm_lqpt_slv", "91110000000000003C"));
        assertEquals(0, count("bdm_lqpt_spbm", "91110000000000003C"));
        assertNull(Example.row("bdm_enterprise_baseinfo", "number", "91110000000000003C").get("fxnsrlx"));
    }

    @Test
    public void isRiskTaxPayerReturnsInfoOfCleanTaxpayer() {
        service.init(Example.TAX_NO, "1");
        // With no risk flags set, the stored enterprise info row is returned.
        DynamicObject info = service.isRiskTaxPayer(Example.TAX_NO);
        assertEquals("03", info.get("nsrztdm"));
        assertEquals("11101050100", info.get("zgswskfjdm"));
    }

    private void assertRisk(ErrorCode code, String taxNo) {
        try {
            service.isRiskTaxPayer(taxNo);
            fail();
        } catch (KDException e) {
            assertEquals(code.getCode(), e.getErrorCode().getCode());
        }
    }

    @Test
    public void isRiskTaxPayerBranches() {
        assertRisk(LqptErrorCode.PARAM_EMPTY, "");
        assertRisk(LqptErrorCode.RISK_EMPTY, "91110000000000009X");
        // Deleting the enterprise info row makes the base-info check fail for a tax number that
        // otherwise exists.
        HostStore.delete("bdm_enterprise_info", new Object[]{Example.row("bdm_enterprise_info", "epinfo.number", Example.TAX_NO).getPkValue()});
        assertRisk(LqptErrorCode.BASE_EMPTY, Example.TAX_NO);
        update("bdm_enterprise_baseinfo", "number", Example.TAX_NO, "fxnasrbz", "Y");
        assertRisk(LqptErrorCode.RISK_TAXPAYER_Y, Example.TAX_NO);
        update("bdm_enterprise_baseinfo", "number", Example.TAX_NO, "nsryjjb", "01");
        assertRisk(LqptErrorCode.RISK_TAXPAYER_REDLEVEL, Example.TAX_NO);
        update("bdm_enterprise_baseinfo", "number", Example.TAX_NO, "fxnsrlx", "01");
        assertRisk(LqptErrorCode.RISK_TAXPAYER_I, Example.TAX_NO);
    }
}
