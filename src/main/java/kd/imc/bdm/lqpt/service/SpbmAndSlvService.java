/*
 * Refreshes a taxpayer's usable tax rates and tax classification codes from the remote platform.
 * Each public method sends a request through query. On success it passes the returned list to
 * replace, which deletes every existing row for that tax number and writes one new row per item
 * through the given setter. A failed query leaves stored rows untouched.
 */
package kd.imc.bdm.lqpt.service;

import java.util.List;
import java.util.function.BiConsumer;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.request.base.SlvQueryRequest;
import kd.imc.bdm.lqpt.model.request.base.SpbmQueryRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.model.response.base.SlvQueryResponse;
import kd.imc.bdm.lqpt.model.response.base.SpbmQueryResponse;

/**
 * 纳税人可用税率与商品和服务税收分类编码：按税号存于 bdm_lqpt_slv（nsrsbh、slv）与 bdm_lqpt_spbm（nsrsbh、spbm、spmc）
 */
public class SpbmAndSlvService {

    /**
     * 从乐企查询可用税率，替换该税号的税率
     */
    public void queryLvFromLq(String taxNo) {
        List<SlvQueryResponse> list = query(new SlvQueryRequest(), taxNo);
        // A null list means the platform call did not succeed. Existing rates are kept in that
        // case instead of being wiped.
        if (list != null) {
            replace("bdm_lqpt_slv", taxNo, list, (row, item) -> row.set("slv", item.getSlv()));
        }
    }

    /**
     * 从乐企查询商品和服务税收分类编码，替换该税号的编码
     */
    public void querySpbmFromLq(String taxNo) {
        List<SpbmQueryResponse> list = query(new SpbmQueryRequest(), taxNo);
        if (list != null) {
            replace("bdm_lqpt_spbm", taxNo, list, (row, item) -> {
                row.set("spbm", item.getSpbm());
                row.set("spmc", item.getSpmc());
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(LqptRequest request, String taxNo) {
        request.setNsrsbh(taxNo);
        LqptResponse response = new LqptService().send(request);
        // The data is cast to the caller's element type without a check. A response of another
        // type would only fail later, when items are read in the setter.
        return response.success() ? (List<T>) response.getData() : null;
    }

    private <T> void replace(String entity, String taxNo, List<T> items, BiConsumer<DynamicObject, T> setter) {
        QFilter[] filters = new QFilter("nsrsbh", "=", taxNo).toArray();
        // Every primary key for the tax number is fetched with no practical limit, so the delete
        // covers all old rows.
        List<Object> ids = QueryServiceHelper.queryPrimaryKeys(entity, filters, "id", Integer.MAX_VALUE);
        DeleteServiceHelper.delete(EntityMetadataCache.getDataEntityType(entity), ids.toArray());
        // An empty list leaves the tax number with no rows at all after the delete.
        DynamicObject[] rows = new DynamicObject[items.size()];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = BusinessDataServiceHelper.newDynamicObject(entity);
            rows[i].set("nsrsbh", taxNo);
            // The setter fills the entity-specific fields; the tax number has already been set
            // here, so the setter does not need to set it.
            setter.accept(rows[i], items.get(i));
        }
        SaveServiceHelper.save(rows);
    }
}
