// Stand-in for com.google.firebase.FirebaseException of the Firebase SDK, which the registry does not serve.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
