package com.alberex.sriveda;

/**
 * Signs in another student of the family on the login form; that student's session becomes the
 * current one.
 */
public class AddSiblingAccountActivity extends LoginActivity {
}
