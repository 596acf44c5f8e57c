// Stand-in for the IDE platform's API that the plug-in calls; this is not the real platform.
package com.intellij.openapi.components

import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project

/** The application's instance of service [T], created on first use. */
inline fun <reified T : Any> service(): T = Application.getService(T::class.java)

/** This project's instance of service [T], created on first use. */
inline fun <reified T : Any> Project.service(): T = getService(T::class.java)
