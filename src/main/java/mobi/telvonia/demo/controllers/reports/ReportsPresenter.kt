/*
 * Sends report requests to the server and feeds the results back to an attached ReportsView: it
 * loads categories, posts a report as JSON, and uploads a photo as multipart. Each request runs
 * only while a view is attached, and it takes the device id from SessionManager as its token. The
 * Retrofit callbacks store a successful body in a lateinit field, and on code 200 they call a
 * deliver method that hands that field to the view. The deliver methods therefore work only after
 * their matching request has stored a body. Calling one earlier throws
 * UninitializedPropertyAccessException.
 */
package mobi.telvonia.demo.controllers.reports

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import mobi.telvonia.demo.api.ApiService
import mobi.telvonia.demo.api.UploadReportImage
import mobi.telvonia.demo.application.ThisApplication
import mobi.telvonia.demo.controllers.affiliation.model.BasicResponse
import mobi.telvonia.demo.controllers.reports.models.ReportCategory
import mobi.telvonia.demo.controllers.reports.models.ReportSubmission
import mobi.telvonia.demo.utils.SessionManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ReportsPresenter(private val apiInterface: ApiService) : MvpBasePresenter<ReportsView>() {

    /**
     * Set only from a non-null body in loadReports and read only by deliverItems.
     */
    lateinit var item: List<ReportCategory>
    /**
     * Set from the createSubmission body and read by deliverSubmission.
     */
    lateinit var submission: ReportSubmission
    /**
     * Set from the upload body and read by deliverImageSubmission.
     */
    lateinit var imageSubmission: UploadReportImage

    /**
     * Builds a JSON body with "token" and "lang" and enqueues it. Nothing is sent if no view is
     * attached.
     */
    fun loadReports() {
        val params = JsonObject()
        this.ifViewAttached { view ->

            val gson = Gson()

            val sessionManager = SessionManager.getInstance(view.getContext())

            params.add("token", gson.toJsonTree(sessionManager.deviceId))

            val userPreferences = ThisApplication.getSettings()
            val currentLanguage = userPreferences.currentAppLanguage

            // Sends the enum constant's name, not a display label.
            params.add("lang", gson.toJsonTree(currentLanguage.name))

            apiInterface.fetchSubmissionList(params).enqueue(object : Callback<List<ReportCategory>> {
                override fun onResponse(
                    call: Call<List<ReportCategory>>,
                    response: Response<List<ReportCategory>>
                ) {
                    // The body is stored for any code that carries one, but it reaches the view
                    // only on 200.
                    response.body()?.let { this@ReportsPresenter.item = it }

                    // Items are shown only when the code is 200 and handleResponseCode also returns
                    // true for it.
                    if (response.code() == 200 && SessionManager.handleResponseCode(
                            response.code(),
                            view.getContext()
                        )
                    ) {
                        deliverItems()
                    } else if (response.code() == 418) {
                        val gson1 = Gson()
                        val basicErrorResponse = gson1.fromJson(
                            response.errorBody()?.string(),
                            BasicResponse::class.java
                        )
                        val message = basicErrorResponse.status
                        val errors = basicErrorResponse.error
                    }
                }

                // Runs on network or conversion errors, and it shows the user a fixed message.
                override fun onFailure(call: Call<List<ReportCategory>>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showError("Nieoczekiwany błąd")
                }

            })



        }
    }

    fun deliverImageSubmission(){
        this.ifViewAttached { view ->
            view.showImageSubmission(imageSubmission)
        }
    }

    /**
     * Reads the item field, so it must run after loadReports has stored a body.
     */
    fun deliverItems() {
        this.ifViewAttached { view ->
            view.showItems(item)
        }
    }

    /**
     * Posts the report fields as JSON. A 200 response hands the stored ReportSubmission to the
     * view through deliverSubmission.
     */
    fun submitReport(
        idType: Int,
        name: String,
        surname: String,
        phone: String,
        description: String,
        lat: String,
        lng: String,
        email: String,
    ) {

        val params = JsonObject()
        this.ifViewAttached { view ->

            val gson = Gson()

            val sessionManager = SessionManager.getInstance(view.getContext())

            params.add("token", gson.toJsonTree(sessionManager.deviceId))
            params.add("id_type", gson.toJsonTree(idType))
            params.add("name", gson.toJsonTree(name))
            params.add("surname", gson.toJsonTree(surname))
            // The phone number goes out as a number, so parsing can throw here before loading
            // starts. "0881234567" is sent as 881234567, and "0881 234" throws
            // NumberFormatException.
            params.add("phone", gson.toJsonTree(phone.toLong()))
            params.add("description", gson.toJsonTree(description))
            // The coordinates are passed on as the strings given, with no parsing.
            params.add("lat", gson.toJsonTree(lat))
            params.add("lng", gson.toJsonTree(lng))
            params.add("email", gson.toJsonTree(email))

            // This local submission shadows the field of the same name, so the callback writes the
            // field through this@ReportsPresenter.
            val submission = apiInterface.createSubmission(params)

            // Loading is switched on here, but only onFailure and a 418 answer switch it off; on
            // other responses the view must end it itself.
            view.setLoading(true)

            submission.enqueue(object : Callback<ReportSubmission> {
                override fun onResponse(
                    call: Call<ReportSubmission>,
                    response: Response<ReportSubmission>
                ) {
                    response.body()?.let { this@ReportsPresenter.submission = it }

                    if (response.code() == 200 && SessionManager.handleResponseCode(
                            response.code(),
                            view.getContext()
                        )
                    ) {
                        // Shows the stored submission. On this path loading is not switched off
                        // here.
                        deliverSubmission()
                    } else if (response.code() == 418) {
                        // The 418 branch is the one response path that ends loading itself, and it
                        // shows the error.
                        view.showError("Nie udało się wysłać zgłoszenia")
                        view.setLoading(false)
                        val gson1 = Gson()
                        val basicErrorResponse = gson1.fromJson(
                            response.errorBody()?.string(),
                            BasicResponse::class.java
                        )
                        val message = basicErrorResponse.status
                        val errors = basicErrorResponse.error
                    }
                }

                override fun onFailure(call: Call<ReportSubmission>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showError("Nie udało się wysłać zgłoszenia")
                    view.setLoading(false)
                }

            })


        }
    }

    /**
     * Uploads one bitmap for the report postId as multipart. The parts are the token and the id as
     * text/plain, plus a JPEG file part.
     */
    fun submitImage(postId: String, image: Bitmap) {
        this.ifViewAttached { view ->
            val sessionManager = SessionManager.getInstance(view.getContext())
            val deviceId = sessionManager.deviceId
            val token = deviceId.toRequestBody("text/plain".toMediaTypeOrNull())

            val id = postId.toRequestBody("text/plain".toMediaTypeOrNull())

            // Every upload writes the same cache file, so the view sends one photo at a time.
            val fileRequestBody = writeBitmapFile("upload.jpg", image, view.getContext())
                .asRequestBody("multipart/form-data".toMediaTypeOrNull())

            // The server receives the file under the form field "upload" with the filename
            // "upload.jpg".
            val file =
                MultipartBody.Part.createFormData("upload", "upload.jpg", fileRequestBody)

            val result = apiInterface.uploadSubmissionImage(token, id, file)


            view.setLoading(true)

            result.enqueue(object : Callback<UploadReportImage> {
                override fun onResponse(
                    call: Call<UploadReportImage>,
                    response: Response<UploadReportImage>
                ) {
                    response.body()?.let { this@ReportsPresenter.imageSubmission = it }

                    // Unlike submitReport, any response ends loading here, whatever its code.
                    view.setLoading(false)

                    if (response.code() == 200 && SessionManager.handleResponseCode(
                            response.code(),
                            view.getContext()
                        )
                    ) {
                        deliverImageSubmission()
                    } else if (response.code() == 418) {
                        view.showError("Nie udało się wysłać zgłoszenia")
                        val gson1 = Gson()
                        // A 418 error body is read as UploadReportImage, the same type as a
                        // successful body.
                        val basicErrorResponse = gson1.fromJson(
                            response.errorBody()?.string(),
                            UploadReportImage::class.java
                        )
                        val noticeId = basicErrorResponse.noticeId
                        val status = basicErrorResponse.status
                        val errors = basicErrorResponse.error
                    }
                }

                override fun onFailure(call: Call<UploadReportImage>, t: Throwable) {
                    Log.e("Error", "failure")
                    view.showError("Nie udało się wysłać zgłoszenia")
                    view.setLoading(false)
                }

            })
        }
    }

    /**
     * Compresses the bitmap to JPEG in memory and writes it to name in the cache directory. Errors
     * are printed and not thrown, so the returned File may be empty or stale if writing failed.
     */
    private fun writeBitmapFile(name: String, bitmap: Bitmap, context: Context): File {

        val file = File(context.cacheDir, name) // the File to save to

        // If the file already exists this does nothing, and FileOutputStream below truncates it,
        // so each call replaces the previous photo.
        file.createNewFile()

        val bos = ByteArrayOutputStream()
        // JPEG quality 90 on a 0 to 100 scale.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
        val bitmapdata = bos.toByteArray()

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        try {
            // If opening the stream failed, fos is null and these calls are skipped.
            fos?.write(bitmapdata)
            fos?.flush()
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace();
        }

        return file
    }

    /**
     * Reads the submission field, so it must follow a createSubmission response that had a body.
     */
    fun deliverSubmission() {
        this.ifViewAttached { view ->
            view.showSubmission(submission)
        }
    }


}
