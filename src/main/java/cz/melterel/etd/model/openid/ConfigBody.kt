package cz.melterel.etd.model.openid

/** The JWT login configuration as the server sends it; no field is read yet. */
class ConfigBody
