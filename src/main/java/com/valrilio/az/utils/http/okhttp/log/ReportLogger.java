/*
 * Builds HTTP telemetry records from OkHttp requests, responses, timings and errors, and uploads
 * them in the background to a fixed reporting endpoint. The public report methods share one
 * pattern. Each first checks config switches from ConfigManager, and most also drop ignorable
 * errors. It then fills a StatisticsHttpLog, via fillRequest/fillResponse or directly, and passes
 * it to reportLog with a numeric type code. reportLog stamps the type and hands the record to
 * LogUploadTask, which optionally compresses and encodes it and posts it on
 * ThreadPools.ioExecutor. Every method first offers its arguments to PatchProxy, and when the
 * proxy reports isSupported the method returns the proxy's result instead of running its own body.
 */
package com.valrilio.az.utils.http.okhttp.log;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zenretor.nativelib.Zhibo8Utils;
import com.valrilio.az.base.core.App;
import com.valrilio.app.biz.ConfigManager;
import com.valrilio.az.entries.statistics.StatisticsHttpLog;
import com.valrilio.az.ui.contollers.common.base.AppConstants;
import com.valrilio.app.utils.Analytics;
import com.valrilio.app.utils.AsyncTask;
import com.valrilio.app.utils.GsonUtils;
import com.valrilio.app.utils.GuessHelper;
import com.valrilio.app.utils.StringCompressor;
import com.valrilio.app.utils.ThreadPools;
import com.valrilio.az.utils.http.HttpUtils;
import com.valrilio.az.utils.http.client.urlparams.UrlParamParser;
import com.valrilio.az.utils.log.writer.DBLogWriter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ReportLogger {

  /**
   * Passed to every PatchProxy.proxy call in this class; the static methods pass null as the
   * receiver, the instance methods pass this.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Type codes sent as strings through setType in reportLog, e.g. TYPE_HOME becomes "6".
   */
  private static final int TYPE_ERROR = 1;
  private static final int TYPE_RESPONSE = 2;
  private static final int TYPE_REQUEST = 3;
  private static final int TYPE_REQUEST_OTHER = 4;
  private static final int TYPE_HOME = 6;

  private static final String[] TRACKED_HOSTS = {
    "//s.example/json/hot/",
    "//s.example/json/zhibo/",
    "//api.example/application/saishi/",
    "//api.example/application/app/",
    "//s.example/news/",
    "//s.example/json/news/",
    "//nc.example/",
    "//ns.example/",
    "//guess.example/",
    "//plapi.example/",
  };
  private static final String[] HEADLINE_HOSTS = {
    "//headline.example/", "//s2.example/json/hot/"
  };
  /**
   * A request whose URL contains this fragment is skipped by reportRequest.
   */
  private static final String[] REPORT_HOSTS = {"//req-report.example"};

  /**
   * The LogUploadTask constructor compresses, serialises and encodes the log on the calling
   * thread; only the HTTP post runs on the IO executor.
   */
  private static void reportLog(StatisticsHttpLog log, int type) {
    if (PatchProxy.proxy(
            new Object[] {log, new Integer(type)},
            null,
            changeQuickRedirect,
            true,
            35070,
            new Class[] {StatisticsHttpLog.class, Integer.TYPE},
            Void.TYPE)
        .isSupported) {
      return;
    }
    // A null log is dropped silently, so callers need not check.
    if (log == null) return;
    log.setType(String.valueOf(type));
    new LogUploadTask("https://req-report2.example/api/statis/add", log)
        .executeOnExecutor(ThreadPools.ioExecutor, new Void[] {});
  }

  /**
   * Home reporting needs both the master switch and the enable_home flag; either one being off
   * disables it.
   */
  private boolean isHomeReportDisabled() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 35079, new Class[0], Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    return isReportDisabled() || !ConfigManager.getConfig().req_report.enable_home;
  }

  /**
   * A null request counts as untracked rather than throwing.
   */
  public boolean isTrackedRequest(Request request) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {request},
            this,
            changeQuickRedirect,
            false,
            35072,
            new Class[] {Request.class},
            Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    if (request != null) {
      return isTrackedUrl(request.url().toString());
    }
    return false;
  }

  public boolean isHeadlineUrl(String url) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {url},
            this,
            changeQuickRedirect,
            false,
            35074,
            new Class[] {String.class},
            Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    if (!TextUtils.isEmpty(url)) {
      for (String s : HEADLINE_HOSTS) {
        if (url.contains(s)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The single instance lives in InstanceHolder and is created on first access to that holder
   * class, which getInstance triggers.
   */
  private ReportLogger() {}

  public static ReportLogger getInstance() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], null, changeQuickRedirect, true, 35071, new Class[0], ReportLogger.class);
    if (proxy.isSupported) return (ReportLogger) proxy.result;
    return InstanceHolder.INSTANCE;
  }

  /**
   * DNS-style request reporting, used only by reportRequest, needs both the master switch and
   * enable_dns.
   */
  private boolean isDnsReportDisabled() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 35078, new Class[0], Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    return isReportDisabled() || !ConfigManager.getConfig().req_report.enable_dns;
  }

  public boolean isReportRequest(Request request) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {request},
            this,
            changeQuickRedirect,
            false,
            35075,
            new Class[] {Request.class},
            Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    if (request != null) {
      return isReportUrl(request.url().toString());
    }
    return false;
  }

  public boolean isTrackedUrl(String url) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {url},
            this,
            changeQuickRedirect,
            false,
            35073,
            new Class[] {String.class},
            Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    if (!TextUtils.isEmpty(url)) {
      for (String s : TRACKED_HOSTS) {
        if (url.contains(s)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Master switch: every report path checks it, either directly or through isHomeReportDisabled or
   * isDnsReportDisabled.
   */
  private boolean isReportDisabled() {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[0], this, changeQuickRedirect, false, 35077, new Class[0], Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    return !ConfigManager.getConfig().req_report.enable;
  }

  public boolean isReportUrl(String url) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {url},
            this,
            changeQuickRedirect,
            false,
            35076,
            new Class[] {String.class},
            Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    if (!TextUtils.isEmpty(url)) {
      for (String s : REPORT_HOSTS) {
        if (url.contains(s)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Delegates the ignorable-error decision to UrlParamParser so all report methods share one rule.
   */
  private boolean isIgnorableError(Throwable throwable) {
    PatchProxyResult proxy =
        PatchProxy.proxy(
            new Object[] {throwable},
            this,
            changeQuickRedirect,
            false,
            35080,
            new Class[] {Throwable.class},
            Boolean.TYPE);
    if (proxy.isSupported) return ((Boolean) proxy.result).booleanValue();
    return UrlParamParser.isIgnorableError(throwable);
  }

  /**
   * Variant for callers that hold a raw URL and parameter map rather than an OkHttp Request; it
   * records no response data or timing.
   */
  public void reportError(
      String url, Map<String, Object> params, String method, String errorResData, Throwable throwable) {
    if (PatchProxy.proxy(
            new Object[] {url, params, method, errorResData, throwable},
            this,
            changeQuickRedirect,
            false,
            35081,
            new Class[] {
              String.class, Map.class, String.class, String.class, Throwable.class
            },
            Void.TYPE)
        .isSupported) {
      return;
    }
    // The ignorable-error check runs before the config lookup, so ignorable errors short-circuit
    // without reading config.
    if (isIgnorableError(throwable) || isReportDisabled()) return;
    StatisticsHttpLog log = new StatisticsHttpLog();
    // A null or empty map leaves param unset, while reportTimedError serialises an empty map.
    if (params != null && !params.isEmpty()) {
      log.setParam(GsonUtils.toJson(params));
    }
    log.setUrl(url);
    log.setMethod(method);
    log.setError_res_data(errorResData);
    log.setError_info(DBLogWriter.getStackTraceString(throwable));
    reportLog(log, TYPE_ERROR);
  }

  /**
   * Error_res_data read from the response body by fillResponse takes precedence; the caller's
   * errorResData only fills in when that read produced nothing.
   */
  public void reportResponseError(
      Request request, Response response, String errorResData, Throwable throwable) {
    if (PatchProxy.proxy(
            new Object[] {request, response, errorResData, throwable},
            this,
            changeQuickRedirect,
            false,
            35082,
            new Class[] {Request.class, Response.class, String.class, Throwable.class},
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (isIgnorableError(throwable) || isReportDisabled()) return;
    StatisticsHttpLog log = new StatisticsHttpLog();
    fillRequest(log, request);
    fillResponse(log, response);
    if (TextUtils.isEmpty(log.getError_res_data())) {
      log.setError_res_data(errorResData);
    }
    log.setError_info(DBLogWriter.getStackTraceString(throwable));
    reportLog(log, TYPE_ERROR);
  }

  /**
   * Unlike the other timed reports, this one does not filter ignorable errors, and the throwable
   * only decides the type code.
   */
  public void reportTimedResponse(
      long startTime,
      long endTime,
      Request request,
      Response response,
      String errorResData,
      Throwable throwable) {
    if (PatchProxy.proxy(
            new Object[] {
              new Long(startTime),
              new Long(endTime),
              request,
              response,
              errorResData,
              throwable
            },
            this,
            changeQuickRedirect,
            false,
            35083,
            new Class[] {
              Long.TYPE, Long.TYPE, Request.class, Response.class, String.class,
              Throwable.class
            },
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (isReportDisabled()) return;
    StatisticsHttpLog log = new StatisticsHttpLog();
    fillRequest(log, request);
    fillResponse(log, response);
    log.setStart_time(String.valueOf(startTime));
    log.setEnd_time(String.valueOf(endTime));
    // Durations are plain differences of the caller's timestamps, e.g. start 1000 and end 1250
    // give "250".
    log.setDuration(String.valueOf(endTime - startTime));
    log.setError_info(DBLogWriter.getStackTraceString(throwable));
    // Overwrites any body text fillResponse stored, so the caller's errorResData always wins here.
    log.setError_res_data(errorResData);
    // A throwable that UrlParamParser.isRequestFailure accepts makes this TYPE_ERROR (1);
    // otherwise it is TYPE_RESPONSE (2).
    reportLog(log, !UrlParamParser.isRequestFailure(throwable) ? TYPE_RESPONSE : TYPE_ERROR);
  }

  public void reportHomeEvent(
      GuessHelper.CallRecord event, int reportEvent, long homeStartTime) {
    if (PatchProxy.proxy(
            new Object[] {event, new Integer(reportEvent), new Long(homeStartTime)},
            this,
            changeQuickRedirect,
            false,
            35084,
            new Class[] {
              GuessHelper.CallRecord.class, Integer.TYPE, Long.TYPE
            },
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (isHomeReportDisabled()) return;
    // Event is dereferenced without a check, so callers must pass a non-null record.
    Throwable e = event.getError();
    long startTime = event.getStartTime();
    long endTime = event.getEndTime();
    Request request = event.getRequest();
    Response response = event.getResponse();
    // The two values end up as a JSON object in extra_data, e.g. report_event 3 and
    // home_start_time 1700 serialise to an object with those two keys.
    Map<String, Object> params = new HashMap<>(2);
    params.put("report_event", reportEvent);
    params.put("home_start_time", homeStartTime);
    StatisticsHttpLog log = new StatisticsHttpLog();
    fillRequest(log, request);
    // Only the status code is taken from the response; the body is never read for home events.
    if (null != response) {
      log.setStatus(String.valueOf(response.code()));
    }
    log.setStart_time(String.valueOf(startTime));
    log.setEnd_time(String.valueOf(endTime));
    log.setDuration(String.valueOf(endTime - startTime));
    log.setError_info(DBLogWriter.getStackTraceString(e));
    log.setExtra_data(GsonUtils.toJson(params));
    reportLog(log, TYPE_HOME);
  }

  /**
   * Builds the record field by field from the raw URL and method instead of an OkHttp Request, and
   * tags it TYPE_RESPONSE.
   */
  public void reportTimedError(
      long startTime,
      long endTime,
      String url,
      String method,
      Map<String, Object> params,
      Response response,
      Throwable throwable) {
    if (PatchProxy.proxy(
            new Object[] {
              new Long(startTime),
              new Long(endTime),
              url,
              method,
              params,
              response,
              throwable
            },
            this,
            changeQuickRedirect,
            false,
            35085,
            new Class[] {
              Long.TYPE, Long.TYPE, String.class, String.class, Map.class, Response.class,
              Throwable.class
            },
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (isIgnorableError(throwable) || isReportDisabled()) return;
    StatisticsHttpLog log = new StatisticsHttpLog();
    log.setUrl(url);
    log.setMethod(method);
    // A non-null but empty map is still serialised, unlike reportError.
    if (params != null) {
      log.setParam(GsonUtils.toJson(params));
    }
    log.setStart_time(String.valueOf(startTime));
    log.setEnd_time(String.valueOf(endTime));
    log.setDuration(String.valueOf(endTime - startTime));
    if (null != response) {
      log.setStatus(String.valueOf(response.code()));
      ResponseBody body = response.body();
      if (null != body) {
        // A failed body read is swallowed; size is then computed from whatever error_res_data
        // holds, giving "0" when it is empty.
        try {
          log.setError_res_data(UrlParamParser.readBody(body));
        } catch (Throwable ignore) {
        }
        // Size counts bytes in the platform default charset, not characters, so a two-character
        // string with one non-ASCII letter can report 3 under UTF-8.
        log.setSize(
            String.valueOf(
                !TextUtils.isEmpty(log.getError_res_data())
                    ? log.getError_res_data().getBytes().length
                    : 0));
      }
    }
    log.setError_info(DBLogWriter.getStackTraceString(throwable));
    reportLog(log, TYPE_RESPONSE);
  }

  /**
   * Same shape as reportTimedResponse, but it drops ignorable errors and always reports
   * TYPE_RESPONSE without an errorResData argument.
   */
  public void reportTimedException(
      long startTime,
      long endTime,
      Request request,
      Response response,
      Throwable throwable) {
    if (PatchProxy.proxy(
            new Object[] {
              new Long(startTime),
              new Long(endTime),
              request,
              response,
              throwable
            },
            this,
            changeQuickRedirect,
            false,
            35086,
            new Class[] {
              Long.TYPE, Long.TYPE, Request.class, Response.class, Throwable.class
            },
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (isIgnorableError(throwable) || isReportDisabled()) return;
    StatisticsHttpLog log = new StatisticsHttpLog();
    fillRequest(log, request);
    fillResponse(log, response);
    log.setStart_time(String.valueOf(startTime));
    log.setEnd_time(String.valueOf(endTime));
    log.setDuration(String.valueOf(endTime - startTime));
    log.setError_info(DBLogWriter.getStackTraceString(throwable));
    reportLog(log, TYPE_RESPONSE);
  }

  /**
   * byForeground selects TYPE_REQUEST (3) or TYPE_REQUEST_OTHER (4); the request is logged before
   * any response exists, so only method, URL and parameters are filled.
   */
  public void reportRequest(Request request, boolean byForeground) {
    if (PatchProxy.proxy(
            new Object[] {request, new Byte(byForeground ? (byte) 1 : (byte) 0)},
            this,
            changeQuickRedirect,
            false,
            35087,
            new Class[] {Request.class, Boolean.TYPE},
            Void.TYPE)
        .isSupported) {
      return;
    }
    // The checks run left to right, so a null request returns before the config is read.
    if (request == null || isDnsReportDisabled() || isReportRequest(request)) return;
    StatisticsHttpLog log = new StatisticsHttpLog();
    fillRequest(log, request);
    reportLog(log, byForeground ? TYPE_REQUEST : TYPE_REQUEST_OTHER);
  }

  /**
   * Only GET and POST fill the URL and parameters; any other method records just the method name.
   */
  private void fillRequest(StatisticsHttpLog log, Request request) {
    if (PatchProxy.proxy(
            new Object[] {log, request},
            this,
            changeQuickRedirect,
            false,
            35088,
            new Class[] {StatisticsHttpLog.class, Request.class},
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (log == null || request == null) return;
    String method = request.method();
    log.setMethod(method);
    HttpUrl url = request.url();
    // For GET, the query string is split off into param and the URL is stored without it.
    if (TextUtils.equals("GET", method)) {
      String urlString = url.toString();
      log.setParam(UrlParamParser.getQueryParams(urlString));
      log.setUrl(UrlParamParser.stripQuery(urlString));
    } else if (TextUtils.equals("POST", method)) {
      RequestBody body = request.body();
      // POST parameters are captured only for form-encoded bodies; other body types leave param
      // unset, and the URL keeps any query string it has.
      if (body instanceof FormBody) {
        log.setParam(UrlParamParser.getFormParams((FormBody) body));
      }
      log.setUrl(url.toString());
    }
  }

  /**
   * Fills status, response text and size; a null log or response leaves the record unchanged.
   */
  private void fillResponse(StatisticsHttpLog log, Response response) {
    if (PatchProxy.proxy(
            new Object[] {log, response},
            this,
            changeQuickRedirect,
            false,
            35089,
            new Class[] {StatisticsHttpLog.class, Response.class},
            Void.TYPE)
        .isSupported) {
      return;
    }
    if (log == null || response == null) return;
    log.setStatus(String.valueOf(response.code()));
    ResponseBody body = response.body();
    if (null != body) {
      try {
        // Body read failures are ignored so a broken body still lets the status be reported.
        log.setError_res_data(UrlParamParser.readBody(body));
      } catch (Throwable ignore) {
      }
      log.setSize(
          String.valueOf(
              !TextUtils.isEmpty(log.getError_res_data())
                  ? log.getError_res_data().getBytes().length
                  : 0));
    }
  }

  /**
   * Reports only when the response's request matches TRACKED_HOSTS and the exception counts as a
   * request failure; reportResponseError then applies the ignorable and config checks again.
   */
  public void reportException(Response response, Exception t, String errorResData) {
    if (PatchProxy.proxy(
            new Object[] {response, t, errorResData},
            this,
            changeQuickRedirect,
            false,
            35090,
            new Class[] {Response.class, Exception.class, String.class},
            Void.TYPE)
        .isSupported) {
      return;
    }
    // A null response means there is no request to inspect, so nothing is reported.
    if (null != response) {
      Request request = response.request();
      if (getInstance().isTrackedRequest(request) && UrlParamParser.isRequestFailure(t)) {
        getInstance().reportResponseError(request, response, errorResData, t);
      }
    }
  }

  public static class InstanceHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built during InstanceHolder's class initialisation, which the JVM performs once, so every
     * getInstance call shares this object.
     */
    private static final ReportLogger INSTANCE = new ReportLogger();

    private InstanceHolder() {}
  }

  /**
   * Carries one prepared parameter map from construction to doInBackground; the log itself is not
   * kept after the constructor.
   */
  public static class LogUploadTask extends AsyncTask<Void, Void, Void> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the payload under "v" plus whatever Analytics.PageSourceResolver.addParams adds.
     */
    private final Map<String, Object> params = new HashMap<>();
    private final String url;

    public LogUploadTask(String url, StatisticsHttpLog log) {
      this.url = url;
      // Compression must run before serialisation so that the JSON carries the compressed fields
      // and the compress flag.
      compressFields(log);
      String logString = JSON.toJSONString(log);
      // The log is sent as-is only when the flag is set; otherwise it is encoded natively
      if (AppConstants.DEBUG) {
        params.put("v", logString);
      } else {
        params.put("v", Zhibo8Utils.h(App.getContext(), logString));
      }
      // Added after "v", so these parameters are posted alongside the encoded payload.
      Analytics.PageSourceResolver.addParams(params);
    }

    /**
     * Replaces error_info and error_res_data with their compressed form in place, mutating the
     * caller's log object.
     */
    private void compressFields(StatisticsHttpLog log) {
      if (PatchProxy.proxy(
              new Object[] {log},
              this,
              changeQuickRedirect,
              false,
              35091,
              new Class[] {StatisticsHttpLog.class},
              Void.TYPE)
          .isSupported) {
        return;
      }
      // With req_report_close_compress set, the log goes out uncompressed and the compress flag
      // stays unset.
      if (ConfigManager.getConfig().req_report_close_compress) return;
      if (log != null) {
        try {
          String data = log.getError_info();
          if (!TextUtils.isEmpty(data)) {
            log.setError_info(StringCompressor.compress(data));
          }
          data = log.getError_res_data();
          if (!TextUtils.isEmpty(data)) {
            log.setError_res_data(StringCompressor.compress(data));
          }
          // The flag is set even when both fields were empty and nothing was compressed.
          log.setCompress("1");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    /**
     * Posts the prepared parameters once; failures are printed and not retried, and the task
     * always returns null.
     */
    @Override
    public Void doInBackground(Void... voids) {
      PatchProxyResult proxy =
          PatchProxy.proxy(
              new Object[] {voids},
              this,
              changeQuickRedirect,
              false,
              35092,
              new Class[] {Void[].class},
              Void.class);
      if (proxy.isSupported) {
        return (Void) proxy.result;
      }
      try {
        HttpUtils.post(url, params);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }
  }
}
