/*
 * Purges log rows older than a retention cutoff from a fixed set of log tables, as a scheduled job
 * guarded by a distributed lock. execute computes the cutoff once from configuration and hands it
 * to deleteLog for each table. deleteLog deletes matching rows in keyed batches, then sets a
 * per-table cache marker so later runs that day skip that table. The callback log table is purged
 * only when its clear switch is "1".
 */
package kd.imc.bdm.lqpt.schedule;

import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.dlock.DLock;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.exception.KDException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.query.QFilter;
import kd.bos.schedule.executor.AbstractTask;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.operation.DeleteServiceHelper;
import kd.imc.bdm.common.util.CacheHelper;
import kd.imc.bdm.common.util.DateUtils;
import kd.imc.bdm.common.util.ImcConfigUtil;

import org.apache.commons.collections.CollectionUtils;

public class LqptTask extends AbstractTask {
    private static final Log LOGGER = LogFactory.getLog(LqptTask.class);

    @Override
    public void execute(RequestContext requestContext, Map<String, Object> map) throws KDException {
        try(DLock lock = DLock.create("bdm-clearLog"+LqptTask.class.getSimpleName())){
            // When another node already holds the lock, this run deletes nothing;
            // try-with-resources releases the lock after all tables are processed.
            if(lock.tryLock()){
                Date deleteDay = DateUtils.addDay(new Date(), getApiLogSaveDay());//默认60天前的
                deleteLog(deleteDay, "bdm_lqpt_log", "create_time");
                deleteLog(deleteDay, "bdm_api_log", "createdate");
                deleteLog(deleteDay, "sim_bill_process_log", "createdate");
                deleteLog(deleteDay, "invsm_botp_callback_log", "createtime");
                if("1".equals(ImcConfigUtil.getValue("invsm_callback_log", "clear"))){
                    deleteLog(DateUtils.addDay(deleteDay, -30), "invsm_callback_log", "create_time");//比其他日志多保留30天
                }
            }
        }
    }

    /**
     * Returns the retention as a negative day count so that addDay moves the cutoff into the past;
     * a missing or non-numeric save_day falls back to 60, giving -60.
     */
    private int getApiLogSaveDay(){
        int day = 60;
        try{
            day = Integer.parseInt(ImcConfigUtil.getValue("api_log", "save_day"));
        }catch (Exception ignored){}
        return -day;
    }
    /**
     * Batch size used as the row limit of each primary-key query in deleteLog; unparsable config
     * gives 10000.
     */
    private int getLogSingleDeleteCount() {
        int count = 10000; // 默认值
        try {
            count = Integer.parseInt(ImcConfigUtil.getValue("api_log", "single_delete_count"));
        } catch (Exception ignored) {
            // 忽略异常，使用默认值
        }
        return count;
    }

    /**
     * 删除日志-通用公共逻辑
     * @param deleteDay 删除该时间之前的日志
     * @param formId 日记表id
     * @param createDateKey 表中创建时间的标识
     */
    private void deleteLog(Date deleteDay, String formId, String createDateKey) {
        try{
            String cacheKey = formId + "imc_bdm_log_delte";
            // A marker left by an earlier successful pass today means this table is skipped
            // entirely.
            if(StringUtils.isNotBlank(CacheHelper.get(cacheKey))){
                return;
            }
            int deleteCount = getLogSingleDeleteCount();
            int index = 1;
            QFilter[] qFilters = new QFilter(createDateKey, "<", deleteDay).toArray();
            while(true){
                // Each pass re-queries from scratch because the previous batch is already deleted,
                // so no paging offset is needed.
                List<Object> ids = QueryServiceHelper.queryPrimaryKeys(formId, qFilters, "id", deleteCount);
                if(CollectionUtils.isEmpty(ids)){
                    break;
                }
                DeleteServiceHelper.delete(EntityMetadataCache.getDataEntityType(formId), ids.toArray());
                // index starts at 1 and exceeds 100 after the 100th delete, so one run removes at
                // most 100 batches, 1,000,000 rows with the default batch size.
                index++;

                //最多执行100次，超过就下次定时任务再清理
                if(index > 100)
                    break;
            }
            Date remainDate = DateUtils.addMinute(DateUtils.trunc(DateUtils.addDay(new Date(), 1)), -10);//第二天的前10分钟过期,如果过期就继续清理
            // Example: a run at 02:00 gives 21 h 50 min, 78600 seconds; a run after 23:50 gives a
            // negative value, so no marker is set and the next run cleans this table again.
            long remain = (remainDate.getTime() - System.currentTimeMillis() ) / 1000;
            if( remain > 0)
                CacheHelper.put(cacheKey, cacheKey, (int) remain);
        }catch (Exception e){
            // Any failure logs the table name and its cause; the marker is not set, so the next run
            // retries this table.
            LOGGER.error(String.format("删除日志记录表失败，表名[%s]",formId), e);
        }
    }
}
