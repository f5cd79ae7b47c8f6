package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melnerex.zalvarix.model.document.recent_document.FoldersModel

/**
 * The folders column of Recent_Document as JSON text. A null folder is written as the text "null",
 * which reads back as null, because the DAO binds this column without a null branch.
 */
class FolderTypeConverter {

    fun fromFolder(folder: FoldersModel?): String {
        // The explicit type token serialises the value as FoldersModel rather than as its runtime
        // class.
        return Gson().toJson(folder, FoldersToken().type)
    }

    fun toFolder(json: String?): FoldersModel? {
        return json?.let {
            // Gson returns null for an empty string as well as for "null".
            Gson().fromJson(it, FoldersToken().type)
        }
    }

    class FoldersToken : TypeToken<FoldersModel>()
}
