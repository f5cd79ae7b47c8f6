package com.melnerex.zalvarix.model.get_saving_flow

import java.io.Serializable

/**
 * Answer to a checklist percentage update. Callers only wait for it to arrive and read no field,
 * so it declares none; Gson skips whatever the body holds.
 */
class GetPercentageResponse : Serializable
