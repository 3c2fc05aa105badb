/*
 * Wraps calls to a remote ability service in the platform's Lqpt integration: newInstance
 * validates the config and reads the request class's LqAbilityAnnotation to choose the ability and
 * service ids and, optionally, a subclass to instantiate. doBusiness serialises and encrypts the
 * request, posts it with identifying headers, then unwraps the HTTP envelope, checks the service
 * error block, decrypts the Data payload and maps it to a response object through parseResult. The
 * raw or decrypted reply is kept in responseStr, so saveLog should run after doBusiness to record
 * it. Subclasses can override getRequestContent, parseResult, getInterfaceUrl and
 * getResponseClass.
 */
package kd.imc.bdm.lqpt.service.ability;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableMap;

import java.lang.reflect.Constructor;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.imc.bdm.common.helper.ImcSaveServiceHelper;
import kd.imc.bdm.common.helper.ThreadPoolsHelper;
import kd.imc.bdm.common.message.exception.MsgException;
import kd.imc.bdm.common.util.HttpUtil;
import kd.imc.bdm.common.util.ImcConfigUtil;
import kd.imc.bdm.common.util.TaxUtils;
import kd.imc.bdm.lqpt.annotation.LqAbilityAnnotation;
import kd.imc.bdm.lqpt.constant.LqptErrorCode;
import kd.imc.bdm.lqpt.model.LqEpConfig;
import kd.imc.bdm.lqpt.model.request.LqptRequest;
import kd.imc.bdm.lqpt.model.response.LqptResponse;
import kd.imc.bdm.lqpt.utils.SM4Util;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;

public class LqptAbilityService {
  static Log log = LogFactory.getLog(LqptAbilityService.class);

  /**
   * Ability id after request overrides and channel substitution; forms the first path segment of
   * the URL and the nlbm header.
   */
  private String abilityId;

  private String serviceId;

  /**
   * Holds the raw HTTP result first and is replaced by the decrypted payload once decryption
   * succeeds; saveLog stores whichever value is present when its task runs.
   */
  private String responseStr;

  protected LqptRequest request;

  /**
   * Response class name taken from the annotation; when empty, getResponseClass derives one from
   * the request class name.
   */
  private String responseClass;

  private LqEpConfig lqEpConfig;

  /**
   * 乐企接口调用封装类
   *
   * @param request 请求对象
   */
  public LqptAbilityService(
      LqptRequest request, LqEpConfig config, String abilityId, String serviceId, String responseClass) {
    this.request = request;
    this.abilityId = abilityId;
    this.serviceId = serviceId;
    this.responseClass = responseClass;
    this.lqEpConfig = config;
  }

  /**
   * Maps an ability id to a pair of replacement ids; newInstance picks the key for issue channel
   * "3" and the value for channel "1", and keeps the id for any other channel.
   */
  public static final ImmutableMap<String, Pair<String, String>> LQPT_OTHER = new ImmutableMap.Builder<String, Pair<String, String>>().put("202007", Pair.of("202076","202077")).build();

  /**
   * 通过请求对象，使用注解获取能力编码、服务编码、解析类
   *
   * @param request 请求对象
   * @return 乐企接口调用封装类
   */
  public static LqptAbilityService newInstance(LqptRequest request, LqEpConfig config) {
    // Checks run in a fixed order and the first missing item decides which error code is thrown.
    if (StringUtils.isEmpty(request.getNsrsbh())) {
      throw new KDBizException(LqptErrorCode.CONNECT_NSRSBH_EMPTY);
    }
    if (config == null || StringUtils.isBlank(config.getBaseUrl())) {
      throw new KDBizException(LqptErrorCode.CONNECT_LQCONFIG_EMPTY);
    }
    if (StringUtils.isBlank(config.getLqSecret())) {
      throw new KDBizException(LqptErrorCode.CONNECT_SECRET_EMPTY);
    }
    if (StringUtils.isBlank(config.getJrdwptbh())) {
      throw new KDBizException(LqptErrorCode.CONNECT_JRQY_EMPTY);
    }
    if (StringUtils.isBlank(config.getSydwptbh())) {
      throw new KDBizException(LqptErrorCode.CONNECT_SYQY_EMPTY);
    }
    if (StringUtils.isBlank(config.getLqSecret())) {
      throw new KDBizException(LqptErrorCode.CONNECT_SECRET_EMPTY);
    }
    // The annotation is read from the concrete request class, so a request type without it cannot
    // be sent.
    LqAbilityAnnotation ability = request.getClass().getAnnotation(LqAbilityAnnotation.class);
    if (ability == null) {
      throw new KDBizException(LqptErrorCode.CONNECT_ABILITY_EMPTY);
    }
    String abilityid = ability.ability();
    if (StringUtils.isEmpty(abilityid)) {
      throw new KDBizException(LqptErrorCode.CONNECT_ABILITY_EMPTY);
    }
    String serviceid = ability.service();
    if (StringUtils.isEmpty(serviceid)) {
      throw new KDBizException(LqptErrorCode.CONNECT_SERVICE_EMPTY);
    }
    // 支持接口中传入nlbm覆盖
    abilityid= StringUtils.isNotBlank(request.getAbilityId())?request.getAbilityId():abilityid;

    Pair<String, String> pair = LQPT_OTHER.get(abilityid);
    if (pair != null) {
      log.info("开始替换联用，他用能力编码");
      if ("3".equals(config.getIssueChannel())) {
        abilityid = pair.getKey();
      } else if ("1".equals(config.getIssueChannel())) {
        abilityid = pair.getValue();
      }
    }
    // 支持接口中传入fwbm覆盖
    serviceid= StringUtils.isNotBlank(request.getServiceId())?request.getServiceId():serviceid;

    // A subclass named here must declare a (LqptRequest, LqEpConfig, String, String, String)
    // constructor; if loading or construction fails, the error is logged and the base class is
    // used instead.
    String abilityClass = ability.className();
    if (!StringUtils.isEmpty(abilityClass)) {
      try {
        Class<?> cla = Class.forName(abilityClass);
        Constructor<?> cons = cla.getDeclaredConstructor(LqptRequest.class, LqEpConfig.class, String.class, String.class, String.class);
        return (LqptAbilityService) cons.newInstance(request, config, abilityid, serviceid, ability.response());
      } catch (ReflectiveOperationException e) {
        log.error("实例化能力类失败" + abilityClass, e);
      }
    }
    return new LqptAbilityService(
        request, config, abilityid, serviceid, ability.response());
  }

  /**
   * HTTP status codes treated as business failures rather than transport failures; only key
   * presence is checked, and the texts are not copied into the response.
   */
  private static final ImmutableMap<String, String> BUSINESS_FAIL_CODE =
      new ImmutableMap.Builder<String, String>()
          .put("40322", "直连单位无资格")
          .put("40321", "使用单位无资格")
          .put("4055", "通过平台序号未查询到此使用单位信息")
          .put("4054", "通过平台序号未查询到此直连单位信息")
          .put("4047", "未查询到该单位的测试批次号")
          .put("4049", "未查询到该能力与对应服务的相关信息")
          .put("4032", "使用单位无授权服务")
          .put("4033", "使用单位未授权此服务")
          .put("4057", "报文解密失败")
          .build();

  /**
   * 调用乐企接口
   *
   * @return 返回信息
   */
  public LqptResponse doBusiness(String body) {
    // The URL is built before the try block so the timeout handlers can log it.
    String url = getInterfaceUrl();
    try {
      // A caller-supplied body is sent as is; null falls back to the overridable serialisation of
      // the request.
      if (body == null) body = getRequestContent();
      // Starts as a success result and is overwritten on every failure path before returning.
      LqptResponse responseObject = new LqptResponse();
      responseObject.setErrcode("0000");
      responseObject.setDescription(ResManager.loadKDString("成功", "LqptAbilityService_0", "imc-bdm-lqpt"));
      // The whole body is encrypted with the configured secret, and the same secret decrypts the
      // Data field of the reply.
      String content = SM4Util.encryptEcb(lqEpConfig.getLqSecret(), body);

      StringEntity httpEntity =
          new StringEntity(content, "UTF-8");
      // 添加头

      Map<String, String> headers = new HashMap<String, String>(4);
      headers.put("Content-Type", "text/plain; charset=utf-8");
      headers.put("jrdwptbh", lqEpConfig.getJrdwptbh());
      headers.put("sydwptbh", lqEpConfig.getSydwptbh());
      // 按配置附加能力编码、服务编码头
      if ("addNewheader".equals(ImcConfigUtil.getValue("bdm_lqpt", "headers"))) {
        headers.put("nlbm", abilityId);
        headers.put("fwbm", serviceId);
      }
      // 沙箱测试标志
      if (!StringUtils.isEmpty(lqEpConfig.getSxcsbz())) {
        headers.put("sxcsbz", lqEpConfig.getSxcsbz());
      }
      // 记录请求日志
      if (log.isInfoEnabled()) {
        log.info(String.format("请求header为[%s]", JSONObject.toJSONString(headers)));
        log.info(
            String.format(
                "请求乐企接入单位平台编号[%s]，使用单位平台编号[%s]，沙箱测试标志[%s]",
                lqEpConfig.getJrdwptbh(),
                lqEpConfig.getSydwptbh(),
                lqEpConfig.getSxcsbz()));
      }
      String result =
          HttpUtil.doPost(
              url,
              lqEpConfig.getProxy(),
              headers,
              httpEntity,
              lqEpConfig.getConnectTimeout(),
              lqEpConfig.getSocketTimeout());
      // Set once the post returns without throwing, so any later result, even a failed one, is
      // marked as having reached the service.
      responseObject.setRequestLq(true);
      this.responseStr = result;
      // HttpUtil returns a JSON envelope with httpStatusCode and body fields rather than the raw
      // reply.
      JSONObject resultJson = JSONObject.parseObject(result);
      String httpStatusCode = resultJson.getString("httpStatusCode");
      if (!"200".equals(httpStatusCode)) {
        // Error codes are prefixed with "69"; for example status "500" becomes "69500", and status
        // "40322" also gives "6940322" with businessFail set because it is a listed key.
        responseObject.setErrcode("69" + httpStatusCode);
        responseObject.setDescription(resultJson.getString("body"));
        if (StringUtils.isNotBlank(httpStatusCode)
            && BUSINESS_FAIL_CODE.containsKey(httpStatusCode)) {
          responseObject.setBusinessFail(true);
        }
        return responseObject;
      }

      JSONObject responseBody = resultJson.getJSONObject("body");
      JSONObject response = responseBody.getJSONObject("Response");
      JSONObject error = response.getJSONObject("Error");
      // A non-empty Error object inside Response means the service rejected the call even though
      // HTTP returned 200; its Code becomes the errcode, again with the "69" prefix.
      if (error != null && !error.isEmpty()) {
        responseObject.setBusinessFail(true);
        responseObject.setErrcode("69" + error.getString("Code"));
        responseObject.setDescription(ResManager.loadKDString("乐企返回错误，错误信息[%s]","LqptAbilityService_1", "imc-bdm-lqpt", error.getString("Message")));
        return responseObject;
      }
      String data = response.getString("Data");
      // Only the Data field is encrypted; the envelope around it is plain JSON.
      String afterDecrypt = SM4Util.decryptEcb(lqEpConfig.getLqSecret(), data);
      this.responseStr = afterDecrypt;
      JSONObject dataJsonObject = JSONObject.parseObject(afterDecrypt);
      String returncode = dataJsonObject.getString("returncode");
      responseObject.setDescription(dataJsonObject.getString("returnmsg"));
      // returncode "00" is success; any other code, for example "01", gives errcode "6901" with
      // businessFail set, but parseResult still runs on the payload.
      if ("00".equals(returncode)) {
        responseObject.setErrcode("0000");
      } else {
        responseObject.setBusinessFail(true);
        responseObject.setErrcode("69" + returncode);
      }

      responseObject.setData(parseResult(dataJsonObject));
      return responseObject;
    } catch (MsgException e) {
      // HttpUtil wraps transport errors in MsgException; the cause decides between timeout and
      // protocol codes, and any other cause falls through to the generic SEND_ERROR response.
      LqptResponse res = getLqptResponse(e.getCause(), url);
      if(res != null){
        return res;
      }
      log.info("请求乐企错误", e);
    } catch (Exception e) {
      log.info("请求乐企错误", e);
    }
      return new LqptResponse(LqptErrorCode.SEND_ERROR,false);
  }

  /**
   * Returns null for causes it does not recognise so the caller can apply its generic fallback.
   */
  private LqptResponse getLqptResponse(Throwable throwable, String url) {
    if(throwable instanceof ConnectTimeoutException){
      log.info("连接超时{}",url);
      return new LqptResponse(LqptErrorCode.CONNECT_TIMEOUT,true);
    }
    if(throwable instanceof SocketTimeoutException){
      log.info("处理超时{}",url);
      return new LqptResponse(LqptErrorCode.SOCKET_TIMEOUT,true);
    }
    if(throwable instanceof ClientProtocolException){
      log.info("协议错误{}",url);
      return new LqptResponse(LqptErrorCode.PROTOCOL_ERROR,true);
    }
    return null;
  }

  /**
   * 获取请求报文,子类可以复写
   */
  public String getRequestContent() {
    return SerializationUtils.toJsonString(request);
  }

  /**
   * 解析返回报文,子类可以复写
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  protected Object parseResult(JSONObject data) {
    log.info("LqptAbilityService parseResult:{}", data);
    Class<?> resClass = getResponseClass();
    if (resClass != null) {
      LqAbilityAnnotation ability = resClass.getAnnotation(LqAbilityAnnotation.class);
      if (ability != null) {
        String dataField = ability.dataField();
        if (!StringUtils.isEmpty(dataField)) {
          Object resultData = data.get(dataField);
          if (resultData instanceof JSONObject) {
            return ((JSONObject) resultData).toJavaObject(resClass);
          } else if (resultData instanceof JSONArray) {
            JSONArray array = (JSONArray)resultData;
            List list = new ArrayList(array.size());
            for(int i = 0; i < array.size(); ++i) {
              list.add(array.getJSONObject(i).toJavaObject(resClass));
            }
            return list;
          }
        }
      }
      // Also reached when dataField is set but its value is missing or is neither an object nor an
      // array.
      return data.toJavaObject(resClass);
    }
    return null;
  }

  /**
   * 获取请求url
   */
  protected String getInterfaceUrl() {
    // Trailing slashes are stripped so exactly one separator is used; a base of "base//" yields
    // "base/<abilityId>/<serviceId>".
    String baseUrl = lqEpConfig.getBaseUrl();
    while (baseUrl.endsWith("/")) {
      baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
    }
    return baseUrl + '/' + abilityId + '/' + serviceId;
  }

  /**
   * 根据请求类，获取返回类
   */
  protected Class<?> getResponseClass() {
    String className = responseClass;
    if (StringUtils.isEmpty(responseClass)) {
      // Derives the class by convention, for example a.b.request.FooRequest becomes
      // a.b.response.FooResponse; replace changes every occurrence of "Request" in the full name.
      className =
              request
                      .getClass()
                      .getName()
                      .replace(".request.", ".response.")
                      .replace("Request", "Response");
    }
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      log.info("响应实体类不存在{}", className);
    }
    return null;
  }

  /**
   * 保存乐企日志
   *
   * @param request 请求信息
   * @param response 响应信息
   */
  public void saveLog(LqptRequest request, LqptResponse response, long takeTime) {
    try {
      // The context is captured on the calling thread so the pool task can record its trace id and
      // user id.
      RequestContext context = RequestContext.get();
      // Logging runs asynchronously; the surrounding try only covers task submission, not errors
      // raised inside the task.
      ThreadPoolsHelper.addLqptLogThreadPool.execute(
          () -> {
            DynamicObject logObject =
                    BusinessDataServiceHelper.newDynamicObject("bdm_lqpt_log");
            logObject.set("tax_no",request.getNsrsbh());
            logObject.set(
                "org",
                TaxUtils.getOrgDynamicObjectByTaxNo(request.getNsrsbh()).getPkValue());
            LqAbilityAnnotation ability = request.getClass().getAnnotation(LqAbilityAnnotation.class);
            if (ability == null) {
              // Without an annotation the stored service is the final ability id plus service id;
              // with one, the annotated ability id is used instead of any override or
              // substitution.
              logObject.set("service",abilityId + serviceId);
            } else {
              logObject.set("service",ability.ability() + serviceId);
            }

            logObject.set("traceid",context.getTraceId());
            logObject.set("create_time",new Date());
            // Substrings keep the stored values within column limits: at most 19 characters for
            // the error code and 49 for the keyword.
            logObject.set("error_code",StringUtils.substring(response.getErrcode(),0,19));
            logObject.set("req_keyword",StringUtils.substring(request.GETReqKeyword(),0,49));
            logObject.set("error_msg",response.getDescription());
            logObject.set("request_tag",SerializationUtils.toJsonString(request));
            // Reads the field when the task runs, so it reflects the last doBusiness result on
            // this instance.
            logObject.set("response_tag",this.responseStr);
            logObject.set("creater",context.getUserId());
            logObject.set("take_time",takeTime);
            ImcSaveServiceHelper.save(new DynamicObject[] {logObject});
          });
    } catch (Exception e) {
      log.info("记录日志失败" + e.getMessage());
    }
  }

  public String getAbilityId() {
    return abilityId;
  }

  public String getServiceId() {
    return serviceId;
  }

  public String getResponseStr() {
    return responseStr;
  }

  public LqEpConfig getLqEpConfig() {
    return lqEpConfig;
  }
}
