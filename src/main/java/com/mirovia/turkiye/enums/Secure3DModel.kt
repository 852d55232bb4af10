package com.mirovia.turkiye.enums

/**
 * How a payment is secured; requests send the constant's name. Model3D asks for a 3D step.
 */
enum class Secure3DModel {
    /**
     * Its name, Model3D, is sent; renaming it changes the request.
     */
    Model3D
}
