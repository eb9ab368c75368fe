package model

class NdlResponse
