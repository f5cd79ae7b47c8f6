package com.melnerex.zalvarix.model.home

/**
 * Another name for MoveVendorsList, used where a project's move_vendor_data list is filled from
 * the vendor DAO.
 */
typealias MoveVendorData = MoveVendorsList
