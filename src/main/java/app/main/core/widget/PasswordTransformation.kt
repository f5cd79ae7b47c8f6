package app.main.core.widget

import android.text.method.PasswordTransformationMethod

/**
 * Masks a password field's text (each character shown as a dot).
 */
class PasswordTransformation : PasswordTransformationMethod()
