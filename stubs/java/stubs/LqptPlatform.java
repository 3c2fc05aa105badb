package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.ImmutableSet;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import kd.imc.bdm.lqpt.utils.SM4Util;


/**
 * 替身（stand-in）：乐企平台。在 127.0.0.1 上监听 POST /{能力编码}/{服务编码}，按 jrdwptbh 头取单位密钥，
 * SM4 解密请求、加密应答。单位与纳税人数据来自 lqpt-data.json：纳税人数据按服务编码应答；
 * 电子发票上传返回受理流水号，结果查询按受理流水号应答；抵扣勾选、退税、入账能力的批量请求返回批次流水号。
 */
public class LqptPlatform {
    private static final Set<String> DEDUCT_ABILITIES = ImmutableSet.of("203057", "203064", "203065");
    private final JSONObject data;
    private final Map<String, JSONObject> uploads = new ConcurrentHashMap<>();
    private final Set<String> accepted = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONObject> batches = new ConcurrentHashMap<>();
    private final AtomicLong serial = new AtomicLong();
    private final HttpServer server;

    private LqptPlatform(int port) throws IOException {
        try (InputStream in = LqptPlatform.class.getResourceAsStream("/lqpt-data.json")) {
            data = JSON.parseObject(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /**
     * 启动，port 为 0 时取空闲端口
     */
    public static LqptPlatform start(int port) throws IOException {
        LqptPlatform platform = new LqptPlatform(port);
        platform.server.start();
        return platform;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(ByteStreams.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8);
        JSONObject units = data.getJSONObject("units");
        String secret = units.getString(exchange.getRequestHeaders().getFirst("jrdwptbh"));
        JSONObject reply = new JSONObject();
        if (secret == null) {
            reply.fluentPut("httpStatusCode", "4054").put("body", "通过平台序号未查询到此直连单位信息");
        } else if (!units.containsKey(exchange.getRequestHeaders().getFirst("sydwptbh"))) {
            reply.fluentPut("httpStatusCode", "4055").put("body", "通过平台序号未查询到此使用单位信息");
        } else {
            JSONObject request = null;
            try {
                request = JSON.parseObject(SM4Util.decryptEcb(secret, body));
            } catch (Exception e) {
                reply.fluentPut("httpStatusCode", "4057").put("body", "报文解密失败");
            }
            if (request != null) {
                String[] path = exchange.getRequestURI().getPath().split("/");
                String answer = answer(path[1], path[2], request).toJSONString();
                try {
                    JSONObject response = new JSONObject().fluentPut("Data", SM4Util.encryptEcb(secret, answer));
                    reply.fluentPut("httpStatusCode", "200").put("body", new JSONObject().fluentPut("Response", response));
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        }
        byte[] bytes = reply.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject answer(String ability, String service, JSONObject request) {
        String nsrsbh = request.getString("nsrsbh");
        if ("SCQDFP".equals(service)) {
            String sllsh = "SL" + serial.incrementAndGet();
            boolean duplicate = !accepted.add(nsrsbh + "-" + request.getString("fphm"));
            uploads.put(sllsh, new JSONObject().fluentPut("fphm", request.getString("fphm"))
                    .fluentPut("status", duplicate ? "02" : "00").fluentPut("message", duplicate ? "发票号码已上传" : "成功"));
            return ok(new JSONObject().fluentPut("sllsh", sllsh));
        }
        if (service.startsWith("CXQDFPSCJG")) {
            JSONObject upload = uploads.get(request.getString("sllsh"));
            return upload == null ? fail("01", "受理流水号不存在") : ok(new JSONObject().fluentPut("resultList", new Object[]{upload}));
        }
        if (DEDUCT_ABILITIES.contains(ability)) {
            return deduct(service, request);
        }
        JSONObject taxpayer = data.getJSONObject("taxpayers").getJSONObject(nsrsbh);
        if (taxpayer == null) {
            return fail("01", "未查询到纳税人信息");
        }
        return taxpayer.containsKey(service) ? ok(taxpayer.getJSONObject(service)) : fail("99", "未知服务");
    }

    /**
     * 带明细列表的请求登记为批次并返回批次流水号；带批次流水号的请求返回该批次的服务编码与明细数
     */
    private JSONObject deduct(String service, JSONObject request) {
        for (Object value : request.values()) {
            if (value instanceof Collection) {
                String pclsh = "PC" + serial.incrementAndGet();
                batches.put(pclsh, new JSONObject().fluentPut("pclsh", pclsh).fluentPut("fwbm", service)
                        .fluentPut("mxsl", ((Collection<?>) value).size()));
                return ok(new JSONObject().fluentPut("pclsh", pclsh));
            }
        }
        if (request.containsKey("pclsh")) {
            JSONObject batch = batches.get(request.getString("pclsh"));
            return batch == null ? fail("01", "批次流水号不存在") : ok(batch);
        }
        return ok(new JSONObject().fluentPut("nsrsbh", request.getString("nsrsbh")));
    }

    private static JSONObject ok(JSONObject answer) {
        return new JSONObject(new HashMap<>(answer)).fluentPut("returncode", "00").fluentPut("returnmsg", "成功");
    }

    private static JSONObject fail(String code, String message) {
        return new JSONObject().fluentPut("returncode", code).fluentPut("returnmsg", message);
    }
}
