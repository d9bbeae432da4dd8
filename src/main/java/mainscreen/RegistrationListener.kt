package mainscreen

/** Marks the activity that runs the train registration (MainActivity.startRegistration). */
interface RegistrationListener
