/*
 * Template calls: paged listing, fetch, save, update, delete, survey-line generation, the camera
 * list, and uploads of a thumbnail, a KML or a KMZ file. Each public method builds a body map, a
 * path id or a single multipart part, creates a new APIBaseYk, gets a Retrofit proxy of the
 * private Service interface, and passes the Call with the caller's listener to enqueue, returning
 * its result. Save and update read the same fields from a Template, and the upload calls also
 * return a Template.
 */
package com.lornetro.common.api;

import com.lornetro.common.entity.ApiResult;
import com.lornetro.common.entity.Template;
import com.lornetro.common.entity.Templates;
import com.yz.base.entity.SelectedItem;
import com.yz.base.http.MyResultListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public class APITemplate {
    /**
     * Passed to every APIBaseYk here except the one in getSurveyLine, which passes false.
     */
    private static final boolean ISLOG = true;

    /**
     * Copies ten Template fields into the body by hand, without the template's id. A field added
     * to Template is not sent until a put for it is added both here and in updateTemplate.
     */
    public static Object saveTemplate(Template template, MyResultListener<Template> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("taskName", template.getTaskName());
        requestBodyMap.put("litimg", template.getLitimg());
        requestBodyMap.put("mode", template.getMode());
        requestBodyMap.put("pbBase64", template.getPbBase64());
        requestBodyMap.put("hangarId", template.getHangarId());
        requestBodyMap.put("taskTypeId", template.getTaskTypeId());
        requestBodyMap.put("taskId", template.getTaskId());
        requestBodyMap.put("planlineFlights", template.getPlanlineFlights());
        requestBodyMap.put("pointActions", template.getPointActions());
        requestBodyMap.put("description", template.getDescription());
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.saveTemplate(requestBodyMap), myResultListener);
    }

    /**
     * Sends the same ten fields as saveTemplate plus id, by PUT to the update endpoint; keep the
     * two maps in step whenever fields change.
     */
    public static Object updateTemplate(Template template, MyResultListener<Template> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("id", template.getId());
        requestBodyMap.put("taskName", template.getTaskName());
        requestBodyMap.put("litimg", template.getLitimg());
        requestBodyMap.put("mode", template.getMode());
        requestBodyMap.put("pbBase64", template.getPbBase64());
        requestBodyMap.put("hangarId", template.getHangarId());
        requestBodyMap.put("taskTypeId", template.getTaskTypeId());
        requestBodyMap.put("taskId", template.getTaskId());
        requestBodyMap.put("planlineFlights", template.getPlanlineFlights());
        requestBodyMap.put("pointActions", template.getPointActions());
        requestBodyMap.put("description", template.getDescription());
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.updateTemplate(requestBodyMap), myResultListener);
    }

    /**
     * Deletes by the id in the path using HTTP DELETE; the response carries only a String.
     */
    public static Object delTemplate(int id, MyResultListener<String> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.delTemplate(id), myResultListener);
    }

    /**
     * pageNum and pageSize come straight from the caller, with no other filter.
     */
    public static Object templates(int pageNum, int pageSize, MyResultListener<Templates> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("pageNum", pageNum);
        requestBodyMap.put("pageSize", pageSize);
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.templates(requestBodyMap), myResultListener);
    }

    public static Object template(int id, MyResultListener<Template> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.template(id), myResultListener);
    }

    /**
     * Only mode and pbBase64 are sent. The response is parsed into a Template, and this call
     * passes false instead of ISLOG.
     */
    public static Object getSurveyLine(Template template, MyResultListener<Template> myResultListener) {
        Map<String, Object> requestBodyMap = new HashMap<>();
        requestBodyMap.put("mode", template.getMode());
        requestBodyMap.put("pbBase64", template.getPbBase64());
        APIBaseYk network = new APIBaseYk(false);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.getSurveyLine(requestBodyMap), myResultListener);
    }

    /**
     * The three upload methods differ only in the form part name (file, kml or kmz) and the
     * endpoint. Each sends the file under its own name with a multipart/form-data media type, and
     * the file is read when the request body is written.
     */
    public static Object uploadTemplateLitimg(File file, MyResultListener<Template> myResultListener) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.uploadTemplateLitimg(part), myResultListener);
    }

    public static Object uploadTemplateKml(File file, MyResultListener<Template> myResultListener) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("kml", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.uploadTemplateKml(part), myResultListener);
    }

    public static Object uploadTemplateKmz(File file, MyResultListener<Template> myResultListener) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("kmz", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.uploadTemplateKmz(part), myResultListener);
    }

    /**
     * Takes no input and returns the cameras as a list of SelectedItem entries.
     */
    public static Object cameras(MyResultListener<List<SelectedItem>> myResultListener) {
        APIBaseYk network = new APIBaseYk(ISLOG);
        Service service = network.retrofit.create(Service.class);
        return network.enqueue(service.cameras(), myResultListener);
    }

    private interface Service {
        // 航线
        @GET("api/camera/queryList")
        Call<ApiResult<List<SelectedItem>>> cameras();

        @POST("api/taskmodel/company/pageList/family")
        Call<ApiResult<Templates>> templates(@Body Map<String, Object> requestBodyMap);

        @GET("api/taskmodel/find/{id}")
        Call<ApiResult<Template>> template(@Path("id") int id);

        @POST("api/taskmodel/admin/getSurveyLine")
        Call<ApiResult<Template>> getSurveyLine(@Body Map<String, Object> requestBodyMap);

        @POST("api/taskmodel/admin/save")
        Call<ApiResult<Template>> saveTemplate(@Body Map<String, Object> requestBodyMap);

        /**
         * Update uses PUT, while save uses POST on a sibling path.
         */
        @PUT("api/taskmodel/admin/update")
        Call<ApiResult<Template>> updateTemplate(@Body Map<String, Object> requestBodyMap);

        @DELETE("api/taskmodel/delete/{id}")
        Call<ApiResult<String>> delTemplate(@Path("id") int id);

        @Multipart
        @POST("api/taskmodel/upload/litimg")
        Call<ApiResult<Template>> uploadTemplateLitimg(@Part MultipartBody.Part file);

        @Multipart
        @POST("api/taskmodel/upload/kml")
        Call<ApiResult<Template>> uploadTemplateKml(@Part MultipartBody.Part file);

        @Multipart
        @POST("api/taskmodel/upload/kmz")
        Call<ApiResult<Template>> uploadTemplateKmz(@Part MultipartBody.Part file);
    }
}
