/*
 * Checks the deduction request enum against the platform. Every type must map to a request class
 * whose ability annotation names that same type. Sending that request through LqptService must
 * succeed and log it under the ability name plus the type. A second test uploads a batch and then
 * queries it using the batch number from the upload's log.
 */
package kd.imc.bdm.lqpt.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.imc.bdm.lqpt.LqptTestBase;
import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DrawbackQueryRequest;
import kd.imc.bdm.lqpt.model.request.deduct.DrawbackUploadRequest;
import kd.imc.bdm.lqpt.service.LqptService;

import org.junit.Test;

import stubs.Example;

public class DeductApiRequestEnumTest extends LqptTestBase {

    @Test
    public void everyTypeReachesItsService() throws Exception {
        DeductApiRequestEnum[] values = DeductApiRequestEnum.values();
        for (DeductApiRequestEnum value : values) {
            // Each class is created by reflection, so every class in the enum needs a public
            // no-argument constructor.
            LqptRequest request = (LqptRequest) DeductApiRequestEnum.getClazzByType(value.getType()).newInstance();
            request.setNsrsbh(Example.TAX_NO);
            // send is given a raw JSON body holding only the tax number. The type string serves as
            // the assertion message, so a failure names its type.
            assertEquals(value.getType(), "0000", new LqptService().send(request, "{\"nsrsbh\":\"" + Example.TAX_NO + "\"}").getErrcode());
        }
        List<DynamicObject> logs = logs();
        // Exactly one log per send, stored in send order, lets log i be matched with values[i]
        // below.
        assertEquals(values.length, logs.size());
        for (int i = 0; i < values.length; i++) {
            LqAbilityAnnotation ability = (LqAbilityAnnotation) values[i].getClazz().getAnnotation(LqAbilityAnnotation.class);
            assertEquals(values[i].getType(), ability.service());
            assertEquals(ability.ability() + values[i].getType(), logs.get(i).get("service"));
            // The logged response must carry back the tax number that was sent.
            assertEquals(Example.TAX_NO, JSON.parseObject(logs.get(i).getString("response_tag")).getString("nsrsbh"));
        }
        // An unknown type returns null instead of throwing.
        assertNull(DeductApiRequestEnum.getClazzByType("UNKNOWN"));
    }

    @Test
    public void batchQueryAnswersItsBatch() throws Exception {
        DrawbackUploadRequest upload = new DrawbackUploadRequest();
        upload.setNsrsbh(Example.TAX_NO);
        // Three empty detail entries give the batch a detail count of 3, which is checked further
        // down.
        new LqptService().send(upload, "{\"nsrsbh\":\"" + Example.TAX_NO + "\",\"fpmx\":[{},{},{}]}");
        DrawbackQueryRequest query = new DrawbackQueryRequest();
        query.setNsrsbh(Example.TAX_NO);
        // The batch number is read from the upload's logged response, not from the return value of
        // send.
        query.setPclsh(JSON.parseObject(logs().get(0).getString("response_tag")).getString("pclsh"));
        assertEquals("0000", new LqptService().send(query).getErrcode());
        JSONObject batch = JSON.parseObject(logs().get(1).getString("response_tag"));
        assertEquals("PLFPTSGXQR", batch.getString("fwbm"));
        assertEquals(3, batch.getIntValue("mxsl"));
        // The query's log records the queried batch number as its keyword.
        assertEquals(query.getPclsh(), logs().get(1).get("req_keyword"));

        query.setPclsh("PC-UNKNOWN");
        // An unknown batch number comes back as an error code in the response rather than as an
        // exception.
        assertEquals("6901", new LqptService().send(query).getErrcode());
    }
}
