/*
 * Sends one HTTP POST with per-call timeouts, an optional proxy and headers, and returns the
 * response body as UTF-8 text. A fresh client is created and closed for each request, so no
 * connection state is kept between calls. I/O failures are rewrapped in MsgException with the
 * original exception as cause.
 */
package kd.imc.bdm.common.util;

import java.io.IOException;
import java.util.Map;

import kd.imc.bdm.common.message.exception.MsgException;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    /**
     * POST 请求，返回应答文本；通讯失败抛出 MsgException，cause 为原始异常
     *
     * @param proxy 代理，形如 http://host:port，空为不用代理
     */
    public static String doPost(String url, String proxy, Map<String, String> headers, HttpEntity entity,
                                int connectTimeout, int socketTimeout) {
        // Both timeouts are in milliseconds; the connect timeout bounds the TCP connect and the
        // socket timeout bounds waiting for data.
        RequestConfig.Builder config = RequestConfig.custom().setConnectTimeout(connectTimeout).setSocketTimeout(socketTimeout);
        if (StringUtils.isNotBlank(proxy)) {
            config.setProxy(HttpHost.create(proxy));
        }
        HttpPost post = new HttpPost(url);
        post.setConfig(config.build());
        // headers must not be null; each entry replaces any earlier header of the same name.
        headers.forEach(post::setHeader);
        post.setEntity(entity);
        // try-with-resources closes the response and then the client, even when reading the body
        // fails.
        try (CloseableHttpClient client = HttpClients.createDefault();
             CloseableHttpResponse response = client.execute(post)) {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IOException e) {
            // Socket and connect timeouts are IOExceptions too, so they land here and the cause
            // tells them apart.
            throw new MsgException(e.getMessage(), e);
        }
    }
}
