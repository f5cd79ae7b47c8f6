/*
 * Declares storage of the registration form response: store the whole form, change its phone, name
 * or e-mail, read it back, and clear it.
 */
package app.data.dao;

import com.melnerex.zalvarix.model.registrationForm.InsertRegistrationFormResponse;

/**
 * Room DAO for the InsertRegistrationFormResposne table (implemented by RegistrationFormDaoImpl).
 */
public interface LocalStore {
    void insertRegistrationForm(InsertRegistrationFormResponse registrationForm);

    void updatePhone(String newPhone);

    void updateName(String firstName, String lastName);

    void updateEmail(String newEmail);

    InsertRegistrationFormResponse getRegistrationForm();

    void clearRegistrationForm();
}
