/*
 * Builds a parameter map for each remote service call and passes it to request, which posts it to
 * a path under ServerConfig.apiUrl() and hands the returned Result to the caller's Handler as a
 * Message. The Message's what value names the call, so one handler can tell the replies apart.
 * Shared state is config, which supplies device id, user id, token, push ids and the selected
 * query object; context, which is used for the connectivity check; and pageCache, which stores
 * successful responses. initCache must run before any request gets a status-200 reply, because
 * request then writes to pageCache. HttpUtil returns its Result directly, so each call does its
 * network work on the calling thread and only then sends the message. When there is no network,
 * the handler gets a Result with status -10000 under the same what value.
 */
package com.velnotra.client;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.velnotra.data.ServerConfig;
import com.velnotra.data.entity.QueryObject;
import com.velnotra.client.model.Result;
import com.velnotra.health.R;
import com.velnotra.util.CommonUtil;
import com.velnotra.util.DataCache;
import com.velnotra.util.HttpUtil;
import com.velnotra.util.JsonUtil;
import com.velnotra.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ServiceApi {
    /**
     * Source of the stored user and device values. Each get() runs when the call is made, so a
     * request always carries the value stored at that moment. The field is package-private and is
     * set from outside this class.
     */
    UserPrefs config;
    /**
     * Used here only by CommonUtil.isNetworkConnected before each request.
     */
    Context context;
    /**
     * Stays null until initCache runs. request writes each successful response here, keyed by the
     * full URL; no method here reads it back.
     */
    private DataCache pageCache;

    /**
     * Must run before the first request that gets a status-200 reply with data, otherwise request
     * dereferences a null cache.
     */
    void initCache() {
        pageCache = DataCache.getCache(context);
    }

    /**
     * 按医院id加载评论列表
     *
     * @param hospitalId    医院id
     * @param start         记录起始行
     * @param departName    科室名称
     * @param handler       回调hadnler
     */
    public void loadComments(int hospitalId, int start, String departName, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "COMMENT-RETRIVE");
        params.put("hospital_id", hospitalId);
        // depart_name is omitted when empty, so the server sees no key at all rather than an empty
        // value.
        if (StringUtils.isNotEmpty(departName)) {
            params.put("depart_name", departName);
        }
        // start is a row offset and the page size is fixed at 10, so the third page is start = 20.
        params.put("start", start);
        params.put("page_size", 10);
        request(R.id.data_commentRetrive, "service/nearby/commentRetrive.do", params, handler);
    }

    /**
     * 根据疾病特征指数ID查询疾病
     *
     * @param indexId       疾病特征指数ID
     * @param diseaseId     疾病ID
     * @param handler       回调hadnler
     */
    public void loadDiseaseByIndex(String indexId, String diseaseId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-BY-INDEX-RETRIVE");
        params.put("disease_index_id", indexId);
        params.put("disease_id", diseaseId);
        // The stored value is QueryObject JSON. When it is blank, gender and age are both sent as
        // -1.
        String currentQuery = config.selectedQueryObject().get();
        if (StringUtils.isNotBlank(currentQuery)) {
            QueryObject q = JsonUtil.fromJson(currentQuery, QueryObject.class);
            params.put("gender", q.getSex());
            // The age key carries the month count from getAgeMonth. Zero is sent as the string
            // "0.0" and any other value as the integer, so 0 becomes "0.0" and 18 becomes 18.
            params.put("age", q.getAgeMonth() == 0 ? "0.0" : q.getAgeMonth());
        } else {
            params.put("gender", -1);
            params.put("age", -1);
        }
        request(R.id.data_diseaseByIndexRetrive, "service/infirmary/diseaseByIndexRetrive.do", params, handler);
    }

    /**
     * 根据症状关键字查询疾病概述
     *
     * @param keyword       症状关键字
     * @param handler       回调hadnler
     */
    public void searchSymptom(String keyword, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "SYMPTOM-SEARCH");
        params.put("keyword", keyword);
        request(R.id.data_searchSymptom, "service/infirmary/symptomSearch.do", params, handler);
    }

    /**
     * 根据症状词查询更多可能的疾病
     *
     * @param symptomWord   症状词
     * @param gender        性别
     * @param age           年龄
     * @param handler       回调hadnler
     */
    public void loadMoreProbability(String symptomWord, int gender, int age, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "MORE-PROBALITY");
        params.put("symptom_word", symptomWord);
        params.put("gender", gender);
        // Uses the same zero-to-"0.0" rule as the query-object methods, applied here to the age
        // the caller passes in.
        params.put("age", age == 0 ? "0.0" : age);
        request(R.id.data_searchDiseaseBySymptoms, "service/infirmary/moreProbality.do", params, handler);
    }

    /**
     * 加载疾病详情
     *
     * @param diseaseId     疾病id
     * @param handler       回调hadnler
     */
    public void loadDiseaseDetail(int diseaseId, Handler handler) {
        CommonUtil.logInfo("Test", "diseaseDetailById");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-DETAIL-RETRIVE");
        params.put("disease_id", diseaseId);
        // Same gender/age derivation as loadDiseaseByIndex: values come from the stored
        // QueryObject, and the fallback is -1/-1 when nothing is stored.
        String currentQuery = config.selectedQueryObject().get();
        if (StringUtils.isNotBlank(currentQuery)) {
            QueryObject q = JsonUtil.fromJson(currentQuery, QueryObject.class);
            params.put("gender", q.getSex());
            params.put("age", q.getAgeMonth() == 0 ? "0.0" : q.getAgeMonth());
        } else {
            params.put("gender", -1);
            params.put("age", -1);
        }
        request(R.id.data_diseaseDetail, "service/infirmary/diseaseDetailRetrive.do", params, handler);
    }

    /**
     * 按疾病名称加载疾病详情
     *
     * @param diseaseName   疾病名称
     * @param handler       回调hadnler
     */
    public void loadDiseaseDetailByName(String diseaseName, Handler handler) {
        CommonUtil.logInfo("Test", "diseaseDetailByName");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-DETAIL-BY-NAME-RETRIVE");
        params.put("disease_name", diseaseName);
        // Same QueryObject-based gender and age as loadDiseaseDetail. The reply comes back under
        // the same what value, data_diseaseDetail, so the handler cannot tell a by-name reply from
        // a by-id one by what alone.
        String currentQuery = config.selectedQueryObject().get();
        if (StringUtils.isNotBlank(currentQuery)) {
            QueryObject q = JsonUtil.fromJson(currentQuery, QueryObject.class);
            params.put("gender", q.getSex());
            params.put("age", q.getAgeMonth() == 0 ? "0.0" : q.getAgeMonth());
        } else {
            params.put("gender", -1);
            params.put("age", -1);
        }
        request(R.id.data_diseaseDetail, "service/infirmary/diseaseDetailByNameRetrive.do", params, handler);
    }

    /**
     * 搜索关键字
     *
     * @param keyword       编辑框中的关键字
     * @param type          查询种类
     * @param handler       回调hadnler
     */
    public void searchKeyword(String keyword, int type, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "KEYWORD-SEARCH");
        params.put("keyword", keyword);
        // The same type value is passed to thinkKeyword, so suggestions and the final search can
        // be scoped alike.
        params.put("type",type);
        request(R.id.data_searchDisease, "service/infirmary/keyWordSearch.do", params, handler);
    }

    /**
     * 按关键字搜索疾病
     *
     * @param keyword       关键字
     * @param handler       回调hadnler
     */
    public void searchDisease(String keyword, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-KEYWORD-SEARCH");
        params.put("keyword", keyword);
        request(R.id.data_searchDiseaseByKeyword, "service/infirmary/diseaseKeyWordSearch.do", params, handler);
    }

    /**
     * 关键字联想
     *
     * @param keyword       关键字
     * @param type          查询的类型
     * @param handler       回调hadnler
     */
    public void thinkKeyword(String keyword, int type, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "KEYWORD-THINK");
        params.put("keyword", keyword);
        params.put("type", type);
        request(R.id.data_keywordThink, "service/infirmary/keyWordThink.do", params, handler);
    }

    /**
     * 以name为地址发送请求，返回数据包装为结果
     *
     * @param callbackWhat  回调消息
     * @param name          请求地址
     * @param handler       回调handler
     */
    public void sendParsedResult(int callbackWhat, String name, Handler handler) {
        // Unlike request, the message is bound to the given handler, and what is set before the
        // connectivity branch, so both outcomes reach the caller under the same id.
        Message msg = handler.obtainMessage();
        msg.what = callbackWhat;
        if (CommonUtil.isNetworkConnected(context)) {
            // The status 300 is set here, not taken from the server. It marks a raw GET result
            // whose data is whatever text HttpUtil.get returned. No uuid is added, no base URL is
            // prefixed and nothing is cached.
            Result result = new Result(300);
            String json = HttpUtil.get(name);
            result.setData(json);
            msg.obj = result;
        } else {
            // Offline marker. Handlers check this status to tell a missing network apart from a
            // server reply.
            msg.obj = new Result(-10000);
        }

        handler.sendMessage(msg);
    }

    /**
     * 加载热门检索词
     *
     * @param handler
     */
    public void searchHotWords(Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "HOT-WORD-SEARCH");
        // Sends only user_id, with no token, so this call works with whatever id is stored.
        params.put("user_id",config.userId().get());
        request(R.id.queryHotWord, "service/nearby/hotWordSearch.do", params, handler);
    }

    /**
     * 疾病索引明细
     *
     * @param diseaseIndexId    疾病索引id
     * @param diseaseId         疾病id
     * @param handler           回调hadnler
     */
    public void loadDiseaseIndexDetail(long diseaseIndexId, String diseaseId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-INDEX-DETAIL-RETRIVE");
        // The index id is sent under the key disease_inspect_id. disease_id is added only when
        // non-empty.
        params.put("disease_inspect_id", diseaseIndexId);
        if (StringUtils.isNotEmpty(diseaseId)) {
            params.put("disease_id", diseaseId);
        }
        // The gender and age rules match loadDiseaseByIndex: age 0 goes out as "0.0", and with no
        // stored query both values are -1.
        String currentQuery = config.selectedQueryObject().get();
        if (StringUtils.isNotBlank(currentQuery)) {
            QueryObject q = JsonUtil.fromJson(currentQuery, QueryObject.class);
            params.put("gender", q.getSex());
            params.put("age", q.getAgeMonth() == 0 ? "0.0" : q.getAgeMonth());
        } else {
            params.put("gender", -1);
            params.put("age", -1);
        }
        request(R.id.data_diseaseIndexDetailRetrive, "service/infirmary/diseaseIndexDetailRetrive.do",
                params, handler);
    }

    /**
     * 药物详细 按drug id
     *
     * @param drugId        药物id
     * @param handler       回调hadnler
     */
    public void getDrugDetail(long drugId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DRUG-DETAIL-RETRIVE-ID");
        params.put("drug_id", drugId);
        request(R.id.data_medicineDetail, "service/infirmary/drugDetailByIdRetrive.do", params, handler);
    }

    /**
     * 注册
     * @param mobile        电话号码
     * @param password      密码
     * @param realName      真实姓名
     * @param nickName      昵称
     * @param gender        性别
     * @param age           年龄
     * @param handler       回调hadnler
     */
    public void register(String mobile, String password, String realName, String nickName,
                         int gender, int age, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "REGISTER");
        params.put("mobile", mobile);
        // The plain password is digested with StringUtils.encryptPassword before it is sent.
        params.put("password", StringUtils.encryptPassword(password));
        // A null name becomes an empty string, so both name keys are always present in the
        // request.
        params.put("real_name", realName == null ? "" : realName);
        params.put("nick_name", nickName == null ? "" : nickName);
        params.put("gender", gender);
        params.put("age", age);
        request(R.id.data_register, "service/user/register.do", params, handler);
    }

    /**
     * 修改登录密码服务
     * @param loginAccount  登录帐号
     * @param oldPassword   旧密码
     * @param password      新密码
     * @param handler       回调hadnler
     */
    public void updatePassword(String loginAccount, String oldPassword, String password,
                               Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "PASSWORD-UPDATE");
        params.put("login_account", loginAccount);
        // The token is read from prefs, so the user must already be logged in for this call to be
        // authorised.
        params.put("user_token", config.userToken().get());
        // The old password goes under the hyphenated key old-password. Both the old and new
        // passwords are digested before sending.
        params.put("old-password", StringUtils.encryptPassword(oldPassword));
        params.put("password", StringUtils.encryptPassword(password));
        request(R.id.data_editUserPassword, "service/user/pswUpdate.do", params, handler);
    }

    /**
     * 普通登录
     *
     * @param loginAccount  loginAccount
     * @param password      密码摘要（StringUtils.encryptPassword），与本地保存的一致
     * @param handler       回调hadnler
     */
    public void commonLogin(String loginAccount, String password, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "COMMON-LOGIN");
        params.put("login_account", loginAccount);
        // No encryptPassword call happens here, unlike register and updatePassword. The value is
        // sent exactly as received.
        params.put("password", password);
        request(R.id.data_login, "service/user/commonLogin.do", params, handler);
    }

    /**
     * 第三方登录
     *
     * @param openId        第三方用户标识
     * @param nickName      昵称
     * @param gender        性别
     * @param headImg       头像
     * @param type          第三方类型
     * @param handler       回调hadnler
     */
    public void loginThirdParty(String openId, String nickName, String gender, String headImg, int type,
                                Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "THIRD-PARTY-LOGIN");
        params.put("open_id", openId);
        params.put("nick_name", nickName);
        // gender is a String here, while the other user calls send an int.
        params.put("gender", gender);
        params.put("head_img", headImg);
        params.put("type", type);
        request(R.id.data_login_thirdPart, "service/user/thirdPartyLogin.do", params, handler);
    }

    /**
     * 绑定手机号
     *
     * @param userId        用户id
     * @param mobile        电话号码
     * @param password      密码摘要（StringUtils.encryptPassword），与本地保存的一致
     * @param handler       回调hadnler
     */
    public void bindMobile(String userId, String mobile, String password, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "MOBILE-BIND");
        params.put("user_id", userId);
        params.put("mobile", mobile);
        // As in commonLogin, the password is forwarded unchanged. user_token comes from prefs, not
        // from the caller.
        params.put("password", password);
        params.put("user_token", config.userToken().get());
        request(R.id.api_bindPhone, "service/user/mobileBind.do", params, handler);
    }

    /**
     * 退出登录
     *
     * @param userId        用户id
     * @param handler       回调hadnler
     */
    public void logout(String userId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "USER-LOGOUT");
        params.put("user_id", userId);
        params.put("user_token", config.userToken().get());
        request(R.id.data_logout, "service/user/doLogout.do", params, handler);
    }

    /**
     * 查询帐号
     *
     * @param loginAccount  登录帐号
     * @param handler       回调hadnler
     */
    public void checkMobileExist(String loginAccount, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "ACCOUNT-RETRIVE");
        params.put("login_account", loginAccount);
        request(R.id.data_verify_user, "service/user/accountRetrive.do", params, handler);
    }

    /**
     * push设备
     *
     * @param handler
     */
    public void pushDevice(Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "ANDROID-DEVICE-PUSH");
        // Device fields come from android.os.Build. The BRAND value goes under device_name.
        params.put("device_name", android.os.Build.BRAND);
        params.put("device_sys_name", "android");
        params.put("device_sys_version", android.os.Build.VERSION.RELEASE);
        params.put("phone_model", android.os.Build.MODEL);
        // lang is the language code and locale is the country code of the default Locale, for
        // example "zh" and "CN".
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("locale", Locale.getDefault().getCountry());
        params.put("user_id", config.userId().get());
        // channel_id and device_token come from the stored bp* preferences. If those are unset,
        // this call registers the device without them.
        params.put("channel_id", config.bpChannelId().get());
        params.put("device_token", config.bpUserId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_device_push, "service/device/androidDevicePush.do", params, handler);
    }

    /**
     * 插入用户收藏的疾病
     *
     * @param diseaseId     疾病id
     * @param handler       回调hadnler
     */
    public void insertDiseaseCollect(int diseaseId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "INSERT-DISEASE-COLLECT");
        params.put("disease_id", diseaseId);
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_addDiseaseCollect, "service/infirmary/diseaseCollectInsert.do", params, handler);
    }

    /**
     * 批量插入疾病
     * @param ids
     * @param handler
     */
    public void insertIllnessBatch(int[] ids, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "INSERT-ILLNESS-BATCH");
        // The id array is turned into one JSON string by JsonUtil, so it travels as a single
        // parameter instead of repeated keys.
        params.put("disease_ids", JsonUtil.toJson(ids));
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_addUserMedicalHistory, "service/user/illnessBatchInsert.do", params, handler);
    }

    /**
     * 删除用户收藏的疾病
     *
     * @param diseaseId     疾病id
     * @param handler       回调hadnler
     */
    public void deleteDiseaseCollect(int diseaseId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DELETE-DISEASE-COLLECT");
        params.put("disease_id", diseaseId);
        params.put("user_id", config.userId().get());
        // Collect, history and status calls all send user_id plus user_token from prefs. None of
        // them take the user as an argument.
        params.put("user_token", config.userToken().get());
        request(R.id.data_deleteUserCollect, "service/infirmary/diseaseCollectDelete.do", params, handler);
    }

    /**
     * 删除个人疾病史
     *
     * @param diseaseId     疾病id
     * @param handler       回调hadnler
     */
    public void deleteIllnessHistory(long diseaseId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DELETE-ILLNESS-HISTORY");
        // The id is a long here, while the collect methods use int.
        params.put("disease_id", diseaseId);
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_deleteUserMedicalHistory, "service/user/illnessHistoryDelete.do", params, handler);
    }

    /**
     * 疾病详情记录的收藏状态
     *
     * @param diseaseId     疾病id
     * @param handler       回调hadnler
     */
    public void loadCollectStatus(int diseaseId, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-COLLECT-STATUS-RETRIVE");
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        params.put("disease_id", diseaseId);
        request(R.id.data_userCollectStatus, "service/infirmary/diseaseCollectStatusRetrive.do",
                params, handler);
    }

    /**
     * 插入评论
     *
     * @param hospitalId    医院id
     * @param commentDesc   评论内容
     * @param departName    科室名称
     * @param effective     治疗效果
     * @param service       服务态度
     * @param waitTime      等待时间
     * @param anonymous     是否匿名
     * @param handler       回调hadnler
     */
    public void insertComment(int hospitalId, String commentDesc,
                              String departName, int effective, int service, int waitTime, boolean anonymous, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "INSERT-COMMENT");
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        params.put("hospital_id", hospitalId);
        params.put("comment_desc", commentDesc);
        // depart_name is always put, even when null, unlike loadComments, which leaves out an
        // empty name.
        params.put("depart_name", departName);

        params.put("effective", effective);
        params.put("service", service);
        params.put("wait_time", waitTime);
        // The flag is inverted: anonymous = true sends 0 and false sends 1.
        params.put("anonymous", anonymous ? 0 : 1);
        request(R.id.data_insertComment, "service/nearby/insertComment.do", params, handler);
    }



    /**
     * 分页查询医院列表
     *
     * @param sort              排序列
     * @param level             医院级别
     * @param hospital_depart   科室
     * @param longitude         经度
     * @param latitude          纬度
     * @param currentCity       当前城市
     * @param start             起始行
     * @param handler           回调hadnler
     */
    public void loadHospitalList(String sort, String level, String hospital_depart, double longitude, double latitude
            , String currentCity, int start, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "HOSPITAL-LIST-RETRIVE");
        // Each of the four string filters is left out when empty. Coordinates, start and the fixed
        // page size of 10 are always sent.
        if (StringUtils.isNotEmpty(hospital_depart)) {
            params.put("hospital_dept", hospital_depart);
        }
        if (StringUtils.isNotEmpty(level)) {
            params.put("level", level);
        }
        if (StringUtils.isNotEmpty(sort)) {
            params.put("sort", sort);
        }
        if (StringUtils.isNotEmpty(currentCity)) {
            params.put("current_city", currentCity);
        }
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("start", start);
        params.put("page_size", 10);
        request(R.id.data_hospitalDetailListRetrive, "service/nearby/hospitalListRetrive.do", params, handler);
    }

    /**
     * 查询用户自己的收藏疾病列表
     * @param handler       回调hadnler
     */
    public void loadDiseaseCollects(Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-COLLECT-UID");
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_myCollect, "service/infirmary/diseaseCollectByUID.do", params, handler);
    }

    /**
     * 查询疾病列表
     *
     * @param infirmaryId   科室id
     * @param start         起始行
     * @param pageSize      每页条数
     * @param handler       回调hadnler
     */
    public void loadDiseaseList(int infirmaryId, int start, int pageSize, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "DISEASE-LIST-RETRIVE");
        params.put("infirmary_id", infirmaryId);
        params.put("start", start);
        // Unlike the other paged calls, the page size here comes from the caller.
        params.put("page_size", pageSize);
        request(R.id.data_diseasesOfCategory, "service/infirmary/diseaseListRetrive.do", params, handler);
    }

    /**
     * 查询个人的疾病列表
     * @param handler       回调hadnler
     */
    public void loadIllnessHistory(Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "RETRIVE-ILLNESS-HISTORY-UID");
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_userMedicalHistory, "service/user/illnessHistoryRetriveByUid.do", params, handler);
    }

    /**
     * 更新user个人信息
     *
     * @param mobile        电话号码
     * @param realName      真实姓名
     * @param nickName      昵称
     * @param gender        性别
     * @param age           年龄
     * @param handler       回调hadnler
     */
    public void updateUser(String mobile, String realName, String nickName, int gender, int age,
                           Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "USER-UPDATE");
        params.put("mobile", mobile);
        params.put("real_name", realName);
        params.put("nick_name", nickName);
        params.put("gender", gender);
        params.put("age", age);
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_editUserInfo, "service/user/userUpdate.do", params, handler);
    }

    /**
     * 设置登录手势密码
     *
     * @param gesturePwd
     * @param handler
     */
    public void updateGesturePwd(String gesturePwd, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "UPDATE-GESTURE-PWD");
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        params.put("gesture_pwd", gesturePwd);
        request(R.id.data_updateGesturePwd, "service/user/updateGesturePwd.do", params, handler);
    }

    /**
     * 直接请求给定地址
     *
     * @param url      请求地址
     * @param handler  handler
     */
    public void sendRequestByName(String url, Handler handler) {
        // Delegates to sendParsedResult, so the reply arrives under data_httpGet with status 300
        // and raw text, and it is not cached.
        sendParsedResult(R.id.data_httpGet, url, handler);
    }

    /**
     * 以name为接口路径发起请求，成功时缓存返回数据
     *
     * @param callbackWhat
     * @param name
     * @param params
     * @param handler
     */
    public void request(int callbackWhat, String name, Map<String, Object> params, Handler handler) {
        // obtainMessage binds the message to this handler. what is set before the branch so both
        // the online and offline results use the caller's id.
        Message msg = handler.obtainMessage();
        msg.what = callbackWhat;
        if (CommonUtil.isNetworkConnected(context)) {
            // A null map is replaced so uuid can still be added. A map passed in by the caller
            // gets the uuid put into it.
            if (params == null) {
                params = new HashMap<String, Object>();
            }
            // Every request carries the stored device id as uuid, alongside the action key each
            // caller sets.
            params.put("uuid", config.deviceId().get());
            // The base URL is read on each call, so a change in ServerConfig applies to the next
            // request.
            String baseUrl = ServerConfig.apiUrl();
            Result result = HttpUtil.post(baseUrl, name, params);
            msg.obj = result;
            // Only a 200 status with non-blank data is cached, under base URL plus path, for
            // example apiUrl + "service/user/commonLogin.do". A later success on the same path
            // replaces the entry, whatever the parameters were.
            if (result.getStatus() == 200 && StringUtils.isNotBlank(result.getData())) {
                pageCache.put(baseUrl + name, result.getData());
            }
        } else {
            // There is no network, so no HTTP call is made. The caller still receives a message
            // carrying the -10000 offline Result.
            msg.obj = new Result(-10000);
        }

        // Runs on both branches, so the handler gets exactly one message per call.
        handler.sendMessage(msg);
    }

    /**
     * 加载温馨提示
     *
     * @param city
     * @param handler
     */
    public void loadWarmTips(String city, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "WARM-TIPS-RETRIVE");
        // The city argument is sent under the key areaid, together with the stored user_id but no
        // token.
        params.put("areaid", city);
        params.put("user_id",config.userId().get());
        request(R.id.data_weatherNotice, "service/nearby/warmTipsRetrive.do", params, handler);
    }

    /**
     * 上传头像图片
     * @param image         头像
     * @param suffix        文件后缀
     * @param handler       回调hadnler
     */
    public void uploadUserPhoto(String image, String suffix, Handler handler) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("action", "UPLOAD-USERPHOTO");
        // The image string and the suffix are sent as given. The reply comes back under
        // data_editUserAvater.
        params.put("image", image);
        params.put("suffix", suffix);
        params.put("user_id", config.userId().get());
        params.put("user_token", config.userToken().get());
        request(R.id.data_editUserAvater, "service/user/uploadUserPhoto.do", params, handler);
    }
}
