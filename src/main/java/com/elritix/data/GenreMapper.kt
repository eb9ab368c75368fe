/*
 * Turns genre models into app genres, stamping each one with the section id given at construction.
 */
package com.elritix.data

import app.model.Genre
import com.elritix.data.network.model.GenreModel

class GenreMapper(private val sectionId: Int) {
    operator fun invoke(it: List<GenreModel>): List<Genre> = it.map {
        Genre(
            it.id, it.name, sectionId, it.cover, it.intro
        )
    }
}
