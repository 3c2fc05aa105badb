/*
 * Finds the organization that owns an enterprise record, looked up by tax number.
 */
package kd.imc.bdm.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class TaxUtils {
    /**
     * 按税号取企业档案所属组织，无档案时为 null
     */
    public static DynamicObject getOrgDynamicObjectByTaxNo(String taxNo) {
        // Matches the enterprise record whose number equals the tax number, loading only the org
        // field.
        DynamicObject ep = BusinessDataServiceHelper.loadSingle("bdm_enterprise_baseinfo", "org",
                new QFilter("number", "=", taxNo).toArray());
        // Returns null when no record matches.
        return ep == null ? null : (DynamicObject) ep.get("org");
    }
}
