/*
 * Maps twelve layout-style names onto row binding classes in the top-level databinding package,
 * not in app.databinding. A typealias adds no new type, so either name may be used anywhere.
 */
package app.databinding

/* The row bindings under the names of their layouts, as XmlItemsAdapter uses them. */
typealias ItemXmlCargoD3Binding = databinding.RowBindingA
typealias ItemXmlD3Binding = databinding.RowBindingB
typealias ItemXmlD3KmBinding = databinding.RowBindingC
typealias ItemXmlCargoBinding = databinding.RowBindingD
typealias ItemXmlBinding = databinding.RowBindingE
typealias ItemXmlKmBinding = databinding.RowBindingF
typealias ItemElRailInXmlBinding = databinding.RowBindingQ
typealias ItemSpoBinding = databinding.RowBindingR
typealias ItemXmlTtpCrossingD3Binding = databinding.RowBindingS
typealias ItemXmlTtpCrossingBinding = databinding.RowBindingT
typealias ItemXmlTtpD3Binding = databinding.RowBindingU
typealias ItemXmlTtpBinding = databinding.RowBindingZ
