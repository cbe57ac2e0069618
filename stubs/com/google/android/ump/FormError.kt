// Stand-in for com.google.android.ump.FormError of Google's User Messaging Platform SDK
// (user-messaging-platform), which the registry does not serve.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
