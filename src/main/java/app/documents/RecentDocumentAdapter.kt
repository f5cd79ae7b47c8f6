/*
 * Lists recent documents as tiles with a thumbnail, a name and a folder name, and reports taps
 * through onClick. The collapsed form caps the count at six, while the expanded form shows the
 * whole list; setDocuments swaps the list and redraws it. Each thumbnail is chosen by file
 * extension. PDF, Word and Excel files get fixed icons scaled to fit, and any other non-empty path
 * is loaded through buildUserAgentUrl and center-cropped. Glide shows a generic document
 * placeholder while loading and on failure.
 */
package app.documents

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AbstractPopularServiceBinding
import app.dialog.buildUserAgentUrl
import com.bumptech.glide.Glide
import com.zalvarix.realtyonegroup.R
import com.melnerex.zalvarix.model.document.recent_document.DocumentResultModel

class RecentDocumentAdapter(
    val isExpanded: Boolean,
    val context: Context, var list: ArrayList<DocumentResultModel>,
    val onClick: OnRecentDocumentClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it appear on the
     * next redraw.
     */
    fun setDocuments(list_: ArrayList<DocumentResultModel>) {
        this.list = list_
        notifyDataSetChanged()
    }

    interface OnRecentDocumentClickListener {
        fun onDocumentClick(document: DocumentResultModel, position: Int)
    }

    // Collapsed list shows at most six documents
    override fun getItemCount(): Int {
        // For a list of 10, collapsed returns 6 and expanded returns 10; a list of 4 gives 4
        // either way.
        return if (isExpanded) {
            list.size
        } else {
            if (list.size > 6) {
                6
            } else {
                list.size
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val binding: AbstractPopularServiceBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.recent_documents_layout_new, parent, false
            )
            return RecentDocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val recentDocumentViewHolder: RecentDocumentViewHolder =
                holder as RecentDocumentViewHolder
            val model: DocumentResultModel = list[position]

            // Each bind attaches a fresh DocumentClickListener that holds this model and the bound
            // position.
            recentDocumentViewHolder.popularServiceLayoutBinding.container.setOnClickListener(
                DocumentClickListener(
                    this,
                    model,
                    position
                )
            )

            // The suffix checks are case-sensitive and run in the order PDF, Word, Excel. For
            // example, "report.PDF" matches none of them and is loaded as an image.
            if (!TextUtils.isEmpty(model.document)) {
                if (model.document.endsWith(".pdf")) {
                    recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService.setScaleType(ImageView.ScaleType.FIT_CENTER)
                    Glide.with(context).load(R.drawable.ic_pdf_doc).placeholder(R.drawable.ic_document_place)
                        .error(R.drawable.ic_document_place).into(
                            recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService
                        )
                } else {
                    // .doc and .docx share one icon. ".docx" does not end in ".doc", so both
                    // suffixes are tested.
                    if (model.document.endsWith(".doc") || model.document
                            .endsWith(".docx")
                    ) {
                        recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        Glide.with(context).load(R.drawable.ic_doc_new).placeholder(R.drawable.ic_document_place)
                            .error(R.drawable.ic_document_place).into(
                                recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService
                            )
                    } else {
                        if (model.document.endsWith(".xls") || model.document
                                .endsWith(".xlsx")
                        ) {
                            recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService.setScaleType(ImageView.ScaleType.FIT_CENTER)
                            Glide.with(context).load(R.drawable.ic_xls).placeholder(R.drawable.ic_document_place)
                                .error(R.drawable.ic_document_place).into(
                                    recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService
                                )
                        } else {
                            // Any other path is treated as an image: it goes through
                            // buildUserAgentUrl before Glide loads it, and the result fills the
                            // tile cropped.
                            recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            Glide.with(context).load(buildUserAgentUrl(model.document))
                                .placeholder(R.drawable.ic_document_place).error(R.drawable.ic_document_place)
                                .into(
                                    recentDocumentViewHolder.popularServiceLayoutBinding.ivPopularService
                                )
                        }
                    }
                }

            }
            // Empty names and a null folder show blank text, not the recycled view's previous text.
            recentDocumentViewHolder.popularServiceLayoutBinding.documentsText.setText("")
            if (!TextUtils.isEmpty(model.name)) {
                recentDocumentViewHolder.popularServiceLayoutBinding.documentsText.setText(model.name)
            }
            recentDocumentViewHolder.popularServiceLayoutBinding.categoryText.setText("")
            if (model.folders != null) {
                if (!TextUtils.isEmpty(model.folders!!.name)) {
                    recentDocumentViewHolder.popularServiceLayoutBinding.categoryText.setText(model.folders!!.name)
                }
            }

    }

    /**
     * Binding holder that exposes container, ivPopularService, documentsText and categoryText to
     * onBindViewHolder.
     */
    class RecentDocumentViewHolder(val popularServiceLayoutBinding: AbstractPopularServiceBinding) :
        RecyclerView.ViewHolder(popularServiceLayoutBinding.root) {

    }
}
