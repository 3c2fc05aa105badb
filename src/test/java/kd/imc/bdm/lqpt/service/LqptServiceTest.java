/*
 * Tests LqptService.send and its enterprise configuration lookup against the local platform
 * server. Cases cover: parsing a taxpayer base query and the log row it writes; access-mode
 * configuration with URL and proxy splitting; mapping a platform error through bdm_lqpt_errorcode;
 * configuration errors; the platform rejecting a unit or a key; and transport failures against a
 * silent port and a closed port.
 */
package kd.imc.bdm.lqpt.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.lqpt.LqptTestBase;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerBaseRequest;
import kd.imc.bdm.lqpt.model.request.base.TaxpayerRiskRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerBaseResponse;
import kd.imc.bdm.lqpt.model.response.base.TaxpayerRiskResponse;

import org.junit.Test;

import stubs.Example;

public class LqptServiceTest extends LqptTestBase {

    private static LqptResponse sendBase(String taxNo) {
        TaxpayerBaseRequest request = new TaxpayerBaseRequest();
        request.setNsrsbh(taxNo);
        return new LqptService().send(request);
    }

    @Test
    public void sendParsesResponseAndLogs() throws Exception {
        LqptResponse response = sendBase(Example.TAX_NO);
        assertEquals("0000", response.getErrcode());
        // isRequestLq reports that the call actually reached the platform.
        assertTrue(response.isRequestLq());
        TaxpayerBaseResponse data = (TaxpayerBaseResponse) response.getData();
        assertEquals("03", data.getJcxx().getNsrztdm());
        assertEquals("05", data.getQyhyxzGrid().get(1).getQyhyxzdm());
        DynamicObject log = logs().get(0);
        assertEquals(Example.TAX_NO, log.get("tax_no"));
        // The log records the organisation of the enterprise archive found for the tax number.
        assertEquals(Example.row("bos_org", "name", "示例组织").getPkValue(), log.get("org"));
        assertEquals("202001CXNSRJBXX", log.get("service"));
        assertEquals("0000", log.get("error_code"));
        assertEquals("成功", log.get("error_msg"));
        assertTrue(log.getString("request_tag").contains(Example.TAX_NO));
        assertTrue(log.getString("response_tag").contains("11101050100"));
        // take_time is a duration, so it must not be negative.
        assertTrue((Long) log.get("take_time") >= 0);
    }

    @Test
    public void accessModeUsesAccessUnit() {
        // For an access-mode tax number, the config holds separate sydwptbh and jrdwptbh values,
        // its own secret, and the local server's URL as base URL.
        LqEpConfig config = new LqptService().getLqEpConfig(Example.ACCESS_TAX_NO);
        assertEquals("LQ0002", config.getSydwptbh());
        assertEquals("LQ0003", config.getJrdwptbh());
        assertEquals("ffeeddccbbaa99887766554433221100", config.getLqSecret());
        assertEquals(platform.url(), config.getBaseUrl());
        TaxpayerRiskRequest request = new TaxpayerRiskRequest();
        request.setNsrsbh(Example.ACCESS_TAX_NO);
        LqptResponse response = new LqptService().send(request);
        assertEquals("0000", response.getErrcode());
        assertEquals("01", ((TaxpayerRiskResponse) response.getData()).getFxnsrlx());

        // The URL setting splits on ';;'. The part before becomes the base URL and the part after
        // becomes the proxy.
        new LqptService().setEpLqUrl("http://a;;http://proxy:3128", config);
        assertEquals("http://a", config.getBaseUrl());
        assertEquals("http://proxy:3128", config.getProxy());
    }

    @Test
    public void platformErrorIsMappedAfterLogging() throws Exception {
        archive("91110000000000003C", "LQ0001", KEY1);
        // This row maps platform code 6901 for this interface to an internal code and message.
        Example.save("bdm_lqpt_errorcode", "interface", "202001CXNSRJBXX", "out_code", "6901", "imc_code", "E0001", "imc_desc", "纳税人未登记");
        LqptResponse response = sendBase("91110000000000003C");
        assertEquals("E0001", response.getErrcode());
        assertEquals("纳税人未登记", response.getDescription());
        assertTrue(response.isBusinessFail());
        // The caller sees the mapped code, but the log keeps the platform's original code.
        assertEquals("6901", logs().get(0).get("error_code"));
    }

    @Test
    public void configErrors() {
        // Three configuration problems are each returned as a response code rather than thrown: an
        // empty tax number, a tax number with no archive, and an archive whose secret is empty.
        assertEquals(LqptErrorCode.CONNECT_NSRSBH_EMPTY.getCode(), sendBase("").getErrcode());
        assertEquals(LqptErrorCode.CONNECT_LQCONFIG_EMPTY.getCode(), sendBase("91110000000000009X").getErrcode());
        archive("91110000000000003C", "LQ0001", "");
        assertEquals(LqptErrorCode.CONNECT_SECRET_EMPTY.getCode(), sendBase("91110000000000003C").getErrcode());
    }

    @Test
    public void platformRejectsUnitOrSecret() {
        // When the key does not match what the platform expects for LQ0001, the platform returns
        // 694057 as a business failure. An unknown unit returns 694054.
        archive("91110000000000003C", "LQ0001", KEY2);
        LqptResponse response = sendBase("91110000000000003C");
        assertEquals("694057", response.getErrcode());
        assertTrue(response.isBusinessFail());
        archive("91110000000000004D", "LQ9999", KEY1);
        assertEquals("694054", sendBase("91110000000000004D").getErrcode());
    }

    @Test
    public void transportErrors() throws Exception {
        update("imc_bdm_config", "key", "socket_timeout", "value", "300");
        // The socket is bound with a backlog of 1 but never accepts or answers. The connection is
        // made but the read times out, so isRequestLq is still true.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            update("bdm_enterprise_baseinfo", "number", Example.TAX_NO, "leqiurl", "http://127.0.0.1:" + silent.getLocalPort());
            LqptResponse response = sendBase(Example.TAX_NO);
            assertEquals(LqptErrorCode.SOCKET_TIMEOUT.getCode(), response.getErrcode());
            assertTrue(response.isRequestLq());
        }
        int closed;
        // The port is bound and then closed, so a later connection to it is refused and reported
        // as a send error.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = socket.getLocalPort();
        }
        update("bdm_enterprise_baseinfo", "number", Example.TAX_NO, "leqiurl", "http://127.0.0.1:" + closed);
        assertEquals(LqptErrorCode.SEND_ERROR.getCode(), sendBase(Example.TAX_NO).getErrcode());
    }
}
