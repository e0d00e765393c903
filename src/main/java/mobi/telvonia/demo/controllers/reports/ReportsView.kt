/*
 * Declares what the presenter calls on the reports screen: showing categories, the report and
 * photo results, loading and error states. The view also supplies the Context used for session and
 * cache-file access.
 */
package mobi.telvonia.demo.controllers.reports

import android.content.Context
import com.hannesdorfmann.mosby3.mvp.MvpView
import mobi.telvonia.demo.api.UploadReportImage
import mobi.telvonia.demo.controllers.reports.models.ReportCategory
import mobi.telvonia.demo.controllers.reports.models.ReportSubmission

interface ReportsView : MvpView {

    fun showItems(items: List<ReportCategory>)
    fun setLoading(active: Boolean)
    fun showError(message: String)
    fun showSubmission(submission: ReportSubmission)
    fun showImageSubmission(imageSubmission: UploadReportImage)
    fun getContext(): Context
}
